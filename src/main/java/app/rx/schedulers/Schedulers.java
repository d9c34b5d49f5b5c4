package app.rx.schedulers;

import c8.j_2;
import c8.k_2;

import java.util.concurrent.Callable;

public final class Schedulers {

    /**
     * Only the io scheduler is kept; the results of the other e8.a_2 calls in the static block are
     * discarded.
     */
    static final q7.e_2 scheduler;
    static {
        e8.a_2.h(
                new SingleCallable());
        e8.a_2.e(
                new ComputationCallable());
        scheduler = e8.a_2.f(
                new IoCallable());
        k_2.d();
        e8.a_2.g(
                new NewThreadCallable());
    }

    public static q7.e_2 getScheduler() {
        // Returns the result of e8.a_2.l applied to the stored scheduler rather than the field
        // itself.
        return  e8.a_2.l(scheduler);
    }

    /**
     * Each Callable reads a holder's static field, so the JVM loads that holder, and creates its
     * scheduler, only on the first call().
     */
    static final class ComputationCallable implements Callable<q7.e_2> {
        @Override
        public q7.e_2 call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    static final class IoCallable implements Callable<q7.e_2> {
        @Override
        public q7.e_2 call() throws Exception {
            return IoHolder.scheduler;
        }
    }

    static final class NewThreadCallable implements Callable<q7.e_2> {
        @Override
        public q7.e_2 call() throws Exception {
            return NewThreadHolder.scheduler;
        }
    }

    static final class SingleCallable implements Callable<q7.e_2> {
        @Override
        public q7.e_2 call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    static final class IoHolder {
        static final q7.e_2 scheduler = new c8.c_2();
    }

    static final class ComputationHolder {
        static final q7.e_2 scheduler = new c8.b_2();
    }

    static final class NewThreadHolder {
        static final q7.e_2 scheduler = new c8.d_2();
    }

    static final class SingleHolder {
        static final q7.e_2 scheduler = new j_2();
    }

}
