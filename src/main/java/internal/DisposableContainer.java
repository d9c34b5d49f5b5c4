package internal;

import app.disposable.Disposable;

/** RxJava's DisposableContainer, for the repo's app.disposable.Disposable. */
public interface DisposableContainer {
    boolean add(Disposable d);

    boolean remove(Disposable d);

    /**
     * delete removes without disposing; remove also disposes.
     */
    boolean delete(Disposable d);
}
