// Stands in for the Pushe SDK's (co.ronash.pushe, not served) ScreenStateService. The push code only starts and
// stops it (ReceiverToggleHandler); what it did while running is not in the code.
package co.ronash.pushe.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ScreenStateService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
