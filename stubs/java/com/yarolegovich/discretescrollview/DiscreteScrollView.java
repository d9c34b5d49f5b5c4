// Stand-in for com.yarolegovich:discrete-scrollview (not served): a RecyclerView that shows one item at a time in
// the centre, snapping to it, with item transformation and current-item listeners (the members the app calls).
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    private final List<OnItemChangedListener<ViewHolder>> listeners = new ArrayList<>();
    private DiscreteScrollItemTransformer transformer;
    private int currentItem = NO_POSITION;
    private int transitionTime = 150;

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public void setOrientation(DSVOrientation orientation) {
        setLayoutManager(new LinearLayoutManager(getContext(),
                orientation == DSVOrientation.HORIZONTAL ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        int start = adapter instanceof InfiniteScrollAdapter ? ((InfiniteScrollAdapter<?>) adapter).getStartPosition() : 0;
        if (adapter != null && adapter.getItemCount() > 0) {
            scrollToPosition(start);
            setCurrent(start);
        }
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        @SuppressWarnings("unchecked") OnItemChangedListener<ViewHolder> l = (OnItemChangedListener<ViewHolder>) listener;
        listeners.add(l);
    }

    /**
     * The time is stored but never read, so scrolls keep RecyclerView's own speed. The library
     * uses it as the duration of the scroll to the next item.
     */
    public void setItemTransitionTimeMillis(int millis) {
        transitionTime = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransformation();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void smoothScrollToPosition(int position) {
        if (getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) return;
        super.smoothScrollToPosition(position);
        setCurrent(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            View centre = findChildViewUnder(getWidth() / 2f, getHeight() / 2f);
            if (centre != null) setCurrent(getChildAdapterPosition(centre));
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyTransformation();
    }

    private void setCurrent(int position) {
        if (position == NO_POSITION || position == currentItem) return;
        currentItem = position;
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        for (OnItemChangedListener<ViewHolder> l : listeners) l.onCurrentItemChanged(holder, position);
    }

    private void applyTransformation() {
        if (transformer == null) return;
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            float width = Math.max(child.getWidth(), 1);
            transformer.transformItem(child, (childCentre - centre) / width);
        }
    }
}
