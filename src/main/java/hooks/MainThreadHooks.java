package hooks;

import java.util.concurrent.Callable;

import io.reactivex.exceptions.Exceptions;
import reactive.Scheduler;

/** RxAndroidPlugins' main-thread scheduler calls, for the repo's reactive.Scheduler (no hooks are installed). */
public final class MainThreadHooks {
    public static Scheduler initMainThreadScheduler(Callable<Scheduler> scheduler) {
        try {
            return scheduler.call();
        } catch (Throwable ex) {
            // Errors and runtime exceptions are rethrown as they are; checked ones come back
            // wrapped in a RuntimeException.
            throw Exceptions.propagate(ex);
        }
    }

    public static Scheduler onMainThreadScheduler(Scheduler scheduler) {
        return scheduler;
    }
}
