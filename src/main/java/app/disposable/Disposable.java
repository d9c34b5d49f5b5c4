package app.disposable;

/**
 * Both implementations here, ReferenceDisposable and CompositeDisposable, run their release work
 * at most once.
 */
public interface Disposable {
  /** Dispose the resource, the operation should be idempotent. */
  void dispose();
}
