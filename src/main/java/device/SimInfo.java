/*
 * Reads the SIM's operator code from the TelephonyManager system service.
 */
package device;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class SimInfo {
    // The SIM's operator code (MCC+MNC).
    public static String getOperatorCode(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
    }
}
