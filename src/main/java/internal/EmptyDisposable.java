package internal;

import app.disposable.Disposable;

/** RxJava's EmptyDisposable, for the repo's app.disposable.Disposable: disposing it does nothing. */
public enum EmptyDisposable implements Disposable {
    /**
     * An enum, so it stays one instance, even through serialization.
     */
    INSTANCE;

    @Override
    public void dispose() {
    }
}
