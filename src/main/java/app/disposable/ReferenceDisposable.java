/*
 * Holds a non-null value in an atomic reference; dispose swaps in null with getAndSet, so
 * onDispose runs at most once per value even when several threads race.
 */
package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

  ReferenceDisposable(T value) {
    super(io.reactivex.internal.functions.ObjectHelper.requireNonNull(value, "value is null"));
  }

  protected abstract void onDispose(T value);

  public final boolean isDisposed() {
    return get() == null;
  }

  @Override
  public final void dispose() {
    if (get() != null) {
      T value = getAndSet(null);
      if (value != null) {
        onDispose(value);
      }
    }
  }
}
