package reactive;

/**
 * A push-based source; each subscribe call connects one Observer.
 */
public interface ObservableSource<T> {
    /**
     * Subscribes the given Observer to this ObservableSource instance.
     * @param observer the Observer
     */
    void subscribe(Observer<? super T> observer);
}
