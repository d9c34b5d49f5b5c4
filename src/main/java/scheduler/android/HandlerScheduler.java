/*
 * Runs Runnables on a Handler's thread. schedule posts a wrapped task directly, while each worker
 * from createWorker tags its messages with itself so that dispose can drop them all at once. Every
 * task passes through RxJavaPlugins.onSchedule and is wrapped in a ScheduledRunnable. That
 * wrapper's dispose removes the task from the Handler, and any throwable the task raises goes to
 * RxJavaPlugins.onError. When async is set, each message is marked asynchronous.
 */
package scheduler.android;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import reactive.Scheduler;

import app.disposable.Disposable;
import app.disposable.Disposables;

/** Android-specific {@link Scheduler} which uses a {@link Handler} to queue {@link Runnable}s. */
final class HandlerScheduler extends Scheduler
{
	private final Handler handler;
	private final boolean async;

	HandlerScheduler(Handler handler, boolean async)
	{
		this.handler = handler;
		this.async = async;
	}

	@Override
	public Worker createWorker()
	{
		return new HandlerWorker(handler, async);
	}

	@SuppressLint("NewApi")
	@Override
	public Disposable schedule(Runnable run, long delay, TimeUnit unit)
	{
		if (run == null)
			throw new NullPointerException("run == null");
		if (unit == null)
			throw new NullPointerException("unit == null");

		run = RxJavaPlugins.onSchedule(run);

		ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

		Message message = Message.obtain(handler, scheduled);
		if (async)
		{
			// Asynchronous messages are not held back by a synchronization barrier on the Looper.
			message.setAsynchronous(true);
		}
		// The delay is converted with unit.toMillis, so 2 seconds becomes 2000 ms.
		handler.sendMessageDelayed(message, unit.toMillis(delay));

		return scheduled;
	}

	private static final class HandlerWorker extends Worker {
		private final Handler handler;
		private final boolean async;

		private volatile boolean disposed;

		HandlerWorker(Handler handler, boolean async)
		{
			this.handler = handler;
			this.async = async;
		}

		@Override
		public void dispose()
		{
			disposed = true;
			// Removes every pending message whose obj is this worker, which scheduleDelayed sets
			// on each message it posts.
			handler.removeCallbacksAndMessages(this /* token */);
		}

		@SuppressLint("NewApi")
		@Override
		public Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit)
		{
			if (run == null)
				throw new NullPointerException("run == null");
			if (unit == null)
				throw new NullPointerException("unit == null");

			// A disposed worker posts nothing and returns a Disposable that does nothing.
			if (disposed)
			{
				return Disposables.empty();
			}

			run = RxJavaPlugins.onSchedule(run);

			ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

			Message message = Message.obtain(handler, scheduled);
			message.obj = this; // Used as token for batch disposal of this worker's runnables.

			if (async)
			{
				message.setAsynchronous(true);
			}

			handler.sendMessageDelayed(message, unit.toMillis(delay));

			// Re-check disposed state for removing in case we were racing a call to dispose().
			if (disposed)
			{
				handler.removeCallbacks(scheduled);
				return Disposables.empty();
			}

			return scheduled;
		}
	}

	private static final class ScheduledRunnable
			implements Runnable, Disposable {
		private final Handler handler;
		private final Runnable runnable;

		ScheduledRunnable(Handler handler, Runnable runnable)
		{
			this.handler = handler;
			this.runnable = runnable;
		}

		@Override
		public void dispose()
		{
			// Removing by this instance drops the task only if it has not started yet.
			handler.removeCallbacks(this);
		}

		@Override
		public void run()
		{
			try
			{
				runnable.run();
			} catch (Throwable t) {
				RxJavaPlugins.onError(t);
			}
		}
	}
}
