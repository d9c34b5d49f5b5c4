package app.disposable;

/** Runs the wrapped Runnable once, on the first dispose. */
final class RunnableDisposable extends ReferenceDisposable<Runnable> {
  RunnableDisposable(Runnable value) {
    super(value);
  }

  @Override
  protected void onDispose(Runnable value) {
    // An exception from the Runnable is not caught here.
    value.run();
  }
}
