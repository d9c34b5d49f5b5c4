// Stand-in for com.yarolegovich:discrete-scrollview (not served): wraps an adapter so its items repeat without end.
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    private final RecyclerView.Adapter<T> wrapped;

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    /**
     * Changes announced by the wrapped adapter are not passed on to this wrapper, unlike the
     * library's wrapper, which forwards them.
     */
    public InfiniteScrollAdapter(RecyclerView.Adapter<T> adapter) {
        wrapped = adapter;
    }

    private boolean infinite() {
        return wrapped.getItemCount() > 1;
    }

    /** The adapter position to start at: the middle, so that both directions have room. */
    public int getStartPosition() {
        if (!infinite()) return 0;
        int middle = Integer.MAX_VALUE / 2;
        return middle - middle % wrapped.getItemCount();
    }

    public int getRealPosition(int position) {
        return infinite() ? position % wrapped.getItemCount() : position;
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        wrapped.onBindViewHolder(holder, getRealPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(getRealPosition(position));
    }

    @Override
    public int getItemCount() {
        return infinite() ? Integer.MAX_VALUE : wrapped.getItemCount();
    }
}
