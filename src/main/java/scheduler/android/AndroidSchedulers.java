/*
 * Provides the main-thread Scheduler, a HandlerScheduler on the main Looper. It is passed through
 * MainThreadHooks once when the class loads, and again on each mainThread call.
 */
package scheduler.android;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import hooks.MainThreadHooks;
import reactive.Scheduler;

/**
 * Android-specific Scheduler implementations.
 */
public final class AndroidSchedulers
{
	/**
	 * MainThreadHolder, and with it the main-thread Handler, is first created when this Callable
	 * is called.
	 */
	private static final Scheduler mainScheduler = MainThreadHooks.initMainThreadScheduler(new Callable<Scheduler>() {
		@Override
		public Scheduler call() throws Exception {
			return MainThreadHolder.instance;
		}
	});

	/**
	 * A {@link Scheduler} which executes actions on the Android UI thread.
	 */
	public static Scheduler mainThread()
	{
		return MainThreadHooks.onMainThreadScheduler(mainScheduler);
	}

	private static final class MainThreadHolder
	{
		/**
		 * async is false, so the messages this scheduler posts are ordinary, synchronous ones.
		 */
		static final Scheduler instance = new HandlerScheduler(new Handler(
				Looper.getMainLooper()), false);
	}
}
