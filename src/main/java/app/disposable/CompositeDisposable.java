/*
 * Holds a thread-safe set of Disposable items that are disposed together. add stores an item,
 * remove drops it without disposing it, delete drops it and disposes it, and dispose empties the
 * container for good. Each of these checks the volatile disposed flag once without locking and
 * again inside synchronized(this). Items are disposed after the lock is released, and their
 * failures are gathered and rethrown only after every item has run.
 */
package app.disposable;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, internal.DisposableContainer {
  /**
   * Created by the first add and set to null by dispose, so null means either never used or
   * already disposed.
   */
  io.reactivex.internal.util.OpenHashSet<Disposable> disposables;

  volatile boolean disposed;

  /**
   * Creates an empty {@link CompositeDisposable}.
   */

  public CompositeDisposable() {
  }

  @Override
  public boolean remove(Disposable disposable) {
    io.reactivex.internal.functions.ObjectHelper.requireNonNull(disposable, "Disposable item is null");
    if (disposed) {
      return false;
    }
    synchronized (this) {
      if (disposed) {
        return false;
      }

      io.reactivex.internal.util.OpenHashSet<Disposable> set = disposables;
      if (set == null || !set.remove(disposable)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public boolean delete(Disposable disposable) {
    if (remove(disposable)) {
      disposable.dispose();
      return true;
    }
    return false;
  }

  @Override
  public boolean add(Disposable d) {
    io.reactivex.internal.functions.ObjectHelper.requireNonNull(d, "d is null");
    if (!disposed) {
      synchronized (this) {
        if (!disposed) {
          io.reactivex.internal.util.OpenHashSet<Disposable> set = disposables;
          if (set == null) {
            set = new io.reactivex.internal.util.OpenHashSet<>();
            disposables = set;
          }
          set.add(d);
          return true;
        }
      }
    }
    // Reached only after disposal: the item is disposed at once rather than left undisposed, and
    // false tells the caller it was not kept.
    d.dispose();
    return false;
  }

  @Override
  public void dispose() {
    if (disposed) {
      return;
    }
    io.reactivex.internal.util.OpenHashSet<Disposable> set;
    synchronized (this) {
      if (disposed) {
        return;
      }
      disposed = true;
      set = disposables;
      disposables = null;
    }

    disposeItems(set);
  }

  public boolean isDisposed() {
    return disposed;
  }

  void disposeItems(io.reactivex.internal.util.OpenHashSet<Disposable> set) {
    if (set == null) {
      return;
    }
    List<Throwable> errors = null;
    for (Object o : set.keys()) {
      if (o instanceof Disposable) {
        try {
          ((Disposable)o).dispose();
        } catch (Throwable ex) {
          io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
          if (errors == null) {
            errors = new ArrayList<Throwable>();
          }
          errors.add(ex);
        }
      }
    }
    // A single failure is rethrown alone, with checked exceptions wrapped; two or more are
    // combined into one CompositeException.
    if (errors != null) {
      if (errors.size() == 1) {
        throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(errors.get(0));
      }
      throw new io.reactivex.exceptions.CompositeException(errors);
    }
  }
}
