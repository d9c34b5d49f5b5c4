// Stands in for the Pushe SDK's (co.ronash.pushe, not served) AppChangeReceiver. The push code only switches it on and off
// (ReceiverToggleHandler); what it did on a broadcast is not in the code.
package co.ronash.pushe.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
