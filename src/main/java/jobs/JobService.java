/*
 * Rebuilds the task name and data from the start intent, runs the task synchronously on the main
 * thread, then stops.
 */
package jobs;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import brimevio.notification.JsonMap;
import brimevio.notification.JsonParseException;

// Runs the task an intent from JobManager.buildIntent names (a tap on a push notification).
public class JobService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Malformed data JSON becomes an unchecked error before stopSelf runs.
            JobManager.runTask(this, intent.getStringExtra("task"), JsonMap.fromJson(intent.getStringExtra("data")));
        } catch (JsonParseException e) {
            throw new IllegalStateException(e);
        }
        // stopSelf with this startId does nothing if a newer start has already arrived.
        // START_NOT_STICKY keeps the system from restarting the service after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
