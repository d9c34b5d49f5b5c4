package schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.disposable.Disposable;
import reactive.Scheduler;

/** A worker on its own thread (RxJava's NewThreadWorker): dispose stops it at once, shutdown lets the running task end. */
public class ThreadWorker extends Scheduler.Worker {
    /**
     * One thread per worker, so tasks never run at the same time; each runs once its delay is up.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    @Override
    public Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
        final Future<?> task = executor.schedule(run, delay, unit);
        return new Disposable() {
            @Override
            public void dispose() {
                // True interrupts the task if it has already started.
                task.cancel(true);
            }
        };
    }

    @Override
    public void dispose() {
        // After this, any further schedule call is rejected with an exception.
        executor.shutdownNow();
    }

    public void shutdown() {
        executor.shutdown();
    }
}
