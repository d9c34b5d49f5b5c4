package reactive;

import app.disposable.Disposable;

import io.reactivex.plugins.RxJavaPlugins;

import schedulers.ThreadWorker;

import java.util.concurrent.TimeUnit;

/**
 * Represents an object that schedules units of work.
 */
public abstract class Scheduler {
    static {
        // reads the drift tolerance property; the value is not kept
        TimeUnit.MINUTES.toNanos(
                Long.getLong("rx2.scheduler.drift-tolerance", 15));
    }
    /**
     * Creates and returns a Scheduler.Worker instance.
     * @return the Scheduler.Worker instance
     */
    public abstract Worker createWorker();
    /**
     * Schedules the execution of the given task on a new worker with the given time unit after the given
     * initial delay.
     * @param run the task to execute
     * @param delay                the relative time from now to delay execution
     * @param unit                 the time unit of the delay
     * @return the Disposable instance to cancel the task
     */
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        // Each call gets its own worker, and the ScheduledRunnable disposes it after the one task
        // runs, so workers are never shared between calls.
        final Worker w = createWorker();
        // Decorated before wrapping, so the plugin hook sees the caller's task and not the
        // ScheduledRunnable.
        final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
        ScheduledRunnable sr = new ScheduledRunnable(decoratedRun, w);
        // The wrapper, not the bare task, is scheduled, so the worker is released once the task
        // finishes.
        w.scheduleDelayed(sr, delay, unit);
        return sr;
    }
    /**
     * Schedules the execution of the given task without any delay.
     * @param run the task to execute
     * @return the Disposable instance to cancel the task
     */
    public Disposable schedule(Runnable run) {
        // A zero delay in nanoseconds means run as soon as the worker allows.
        return schedule(run, 0L, TimeUnit.NANOSECONDS);
    }
    /**
     * Represents a worker of a Scheduler that executes the tasks scheduled on it.
     */
    public abstract static class Worker implements Disposable {
        /**
         * Returns the current wall-clock time (System.currentTimeMillis()) in the given time unit.
         * @param unit the time unit
         * @return the time representation
         */
        public long now(TimeUnit unit) {
            // Converting down truncates: 1,500 ms gives 1 in SECONDS.
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }
        /**
         * Schedules a Runnable for execution without any time delay.
         * @param run the runnable to schedule
         * @return the instance that lets one cancel this particular task.
         */
        public Disposable scheduleImmediately(Runnable run) {
            // Same as a zero delay; subclasses only need to implement scheduleDelayed.
            return scheduleDelayed(run, 0L, TimeUnit.NANOSECONDS);
        }
        /**
         * Schedules an Runnable for execution at some point in the future specified by a time delay
         * relative to the current time and specified in the given time unit.
         * @param run the runnable task
         * @param delay      the time to delay execution
         * @param unit       the time unit
         * @return the Disposable instance that can be used for cancelling the task
         */
        public abstract Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit);
    }
    /**
     * The Runnable that gets scheduled; it runs the actual Runnable and then disposes its worker.
     */
    static final class ScheduledRunnable implements Disposable, Runnable {
        final Runnable task;
        final Worker worker;
        /**
         * Set only while run() executes, so dispose() can tell whether it is called from the
         * running task's own thread.
         */
        Thread runner;
        ScheduledRunnable(Runnable task, Worker worker) {
            this.task = task;
            this.worker = worker;
        }
        @Override
        public void run() {
            runner = Thread.currentThread();
            try {
                task.run();
            } finally {
                // In finally, so the worker is released even when the task throws.
                dispose();
                // Cleared after dispose(), so that call still sees the running thread.
                runner = null;
            }
        }
        @Override
        public void dispose() {
            // Called from the task's own thread on a ThreadWorker, this takes the shutdown path.
            // Otherwise, including any call from another thread, it uses dispose().
            if (runner == Thread.currentThread() && worker instanceof ThreadWorker) {
                ((ThreadWorker) worker).shutdown();
            } else {
                worker.dispose();
            }
        }
    }
}
