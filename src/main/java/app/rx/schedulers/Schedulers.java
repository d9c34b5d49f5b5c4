/*
 * Creates RxJava's single, computation, io and new-thread schedulers through RxJavaPlugins when
 * the class loads, and keeps the io one for getIoScheduler. Each scheduler sits in its own holder
 * class and is built only when a callable first reads that holder. The JVM's class initialisation
 * makes that creation happen once, even across threads. The callables are what RxJavaPlugins
 * receives, so an init handler registered there can supply another scheduler before any default is
 * built.
 */
package app.rx.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public final class Schedulers {

    /**
     * Only the io scheduler is kept; the results of the other RxJavaPlugins calls in the static block are
     * discarded.
     */
    static final Scheduler ioScheduler;
    static {
        // These calls run once, during class initialisation, so getIoScheduler can never observe
        // ioScheduler unset.
        RxJavaPlugins.initSingleScheduler(
                new SingleCallable());
        RxJavaPlugins.initComputationScheduler(
                new ComputationCallable());
        ioScheduler = RxJavaPlugins.initIoScheduler(
                new IoCallable());
        // Touches the trampoline singleton; its return value is not kept.
        TrampolineScheduler.instance();
        RxJavaPlugins.initNewThreadScheduler(
                new NewThreadCallable());
    }

    /**
     * Each call reapplies whatever io hook RxJavaPlugins holds at that moment, so a hook set after
     * class load still takes effect.
     */
    public static Scheduler getIoScheduler() {
        // Returns the result of RxJavaPlugins.onIoScheduler applied to the stored scheduler rather than the field
        // itself.
        return  RxJavaPlugins.onIoScheduler(ioScheduler);
    }

    static final class ComputationCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    static final class IoCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.scheduler;
        }
    }

    static final class NewThreadCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.scheduler;
        }
    }

    static final class SingleCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    static final class IoHolder {
        static final Scheduler scheduler = new IoScheduler();
    }

    static final class ComputationHolder {
        static final Scheduler scheduler = new ComputationScheduler();
    }

    static final class NewThreadHolder {
        static final Scheduler scheduler = new NewThreadScheduler();
    }

    static final class SingleHolder {
        static final Scheduler scheduler = new SingleScheduler();
    }

}
