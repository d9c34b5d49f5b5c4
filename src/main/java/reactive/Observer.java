package reactive;

import app.disposable.Disposable;

/**
 * Receives one subscription's callbacks; the Disposable handed to onSubscribe is its only way to
 * cancel that connection.
 */
public interface Observer<T> {
    /**
     * Provides the Observer with the means of cancelling (disposing) the
     * connection with the source.
     * @param d the Disposable instance whose {@link Disposable#dispose()} cancels the connection
     */
    void onSubscribe(Disposable d);
    /**
     * Provides the Observer with a new item to observe.
     * @param t
     *            the item emitted by the ObservableSource
     */
    void onNext(T t);
    /**
     * Notifies the Observer that the {@link ObservableSource} has experienced an error condition.
     * @param e
     *            the exception encountered by the ObservableSource
     */
    void onError(Throwable e);
    /**
     * Notifies the Observer that the {@link ObservableSource} has finished sending push-based notifications.
     */
    void onComplete();
}
