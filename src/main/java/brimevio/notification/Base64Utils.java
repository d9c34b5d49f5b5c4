/*
 * Decodes Base64 text with Android's default flags into a platform-charset string; any failure,
 * including null input, yields an empty string.
 */
package brimevio.notification;

import android.util.Base64;

public final class Base64Utils {
    public static String decodeBase64(String code) {
        byte[] decoded = new byte[0];
        try {
            decoded = Base64.decode(code.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (Exception e) {
        }
        return new String(decoded);
    }
}
