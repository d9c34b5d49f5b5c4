package app.adapter.expand;

public interface ItemRangeListener {
    /**
     * positionStart is the first affected position and count is the number of items inserted.
     */
    void onItemRangeInserted(int positionStart, int count);

    void onItemRangeRemoved(int positionStart, int count);
}
