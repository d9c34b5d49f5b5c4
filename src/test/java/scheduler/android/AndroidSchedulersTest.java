/*
 * Checks the main-thread scheduler. A task scheduled from another thread must run on the main
 * looper, while a delayed task disposed at once and a worker's task disposed with its worker must
 * never run.
 */
package scheduler.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import reactive.Scheduler;

@RunWith(RobolectricTestRunner.class)
public class AndroidSchedulersTest {
    @Test
    public void runsOnMainLooperAndSkipsDisposedWork() throws Exception {
        final List<Object> ran = new ArrayList<>();
        Scheduler main = AndroidSchedulers.mainThread();
        // Scheduling from a background thread records which looper the task ends up running on.
        Thread other = new Thread(() -> main.schedule(() -> ran.add(Looper.myLooper())));
        other.start();
        other.join();
        main.schedule(() -> ran.add("disposed"), 5, TimeUnit.MILLISECONDS).dispose();
        Scheduler.Worker worker = main.createWorker();
        worker.scheduleImmediately(() -> ran.add("worker disposed"));
        worker.dispose();
        // Moving the clock forward 10 ms covers the 5 ms delay, so the disposed delayed task would
        // run here if disposing it had no effect.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        // Only the task posted from the other thread may have run.
        assertEquals(1, ran.size());
        assertSame(Looper.getMainLooper(), ran.get(0));
    }
}
