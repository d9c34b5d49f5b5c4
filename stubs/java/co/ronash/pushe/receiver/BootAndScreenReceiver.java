// Stands in for the Pushe SDK's (co.ronash.pushe, not served) BootAndScreenReceiver. The push code only switches it on and off
// (ReceiverToggleHandler); what it did on a broadcast is not in the code.
package co.ronash.pushe.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootAndScreenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
