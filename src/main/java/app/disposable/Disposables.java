package app.disposable;

public final class Disposables {
  /**
   * Returns the shared empty {@link Disposable}.
   * @return Disposable
   */
  public static Disposable empty() {
    return internal.EmptyDisposable.INSTANCE;
  }


  /**
   * Wraps the given {@link Runnable} in a {@link Disposable}.
   * @param run
   * {@link Runnable}
   * @return {@link Disposable}
   */
  public static Disposable fromRunnable(Runnable run) {
    io.reactivex.internal.functions.ObjectHelper.requireNonNull(run, "run is null");
    // A null argument fails here at the call site, not later when dispose runs.
    return new RunnableDisposable(run);
  }

}
