package app.adapter.expand;

public interface ItemRangeListener {
    /**
     * st is the first affected position and count is the number of items inserted.
     */
    void onItemRangeInserted(int st, int count);

    void onItemRangeRemoved(int st, int count);
}
