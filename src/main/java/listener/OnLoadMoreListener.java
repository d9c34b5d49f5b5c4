package listener;

/** Asked for the next page when a list is scrolled near its end. */
public interface OnLoadMoreListener {
    /**
     * Takes no arguments, so the listener must track which page comes next.
     */
    void onLoadMore();
}
