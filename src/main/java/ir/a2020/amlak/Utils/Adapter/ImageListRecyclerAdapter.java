/*
 * Keeps its own copy of the picture list. setItems replaces that copy and clearItems empties it,
 * and both redraw every row. Tapping a row's close button only reports that row's current position
 * and holder to the listener; the adapter removes nothing itself. The caller must change its list
 * and call setItems again.
 */
package ir.a2020.amlak.Utils.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ir.a2020.amlak.R;

import java.util.ArrayList;
import java.util.List;

import model.ImageItem;

/**
 * The pictures of the new-ad form as thumbnails, each with a close button that reports its
 * position to the listener. A picture is a local file path or a picture URL.
 */
public class ImageListRecyclerAdapter extends RecyclerView.Adapter<ImageListRecyclerAdapter.VerticalItemHolder> {

    /**
     * The position given is the holder's current adapter position at tap time.
     */
    public interface OnImageCloseListener {
        void onImageClose(int position, VerticalItemHolder holder);
    }

    private final Context context;
    private final OnImageCloseListener listener;
    /**
     * A private copy, so changes to the caller's list show only after the next setItems.
     */
    private final List<ImageItem> items = new ArrayList<>();
    /**
     * Applies to every row, and only to rows bound after it is changed.
     */
    private boolean showDivider;

    public ImageListRecyclerAdapter(Context context, OnImageCloseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setItems(List<ImageItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public VerticalItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VerticalItemHolder(LayoutInflater.from(context).inflate(R.layout.item_image_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final VerticalItemHolder holder, int position) {
        String url = items.get(position).url;
        ImageLoader.getInstance().displayImage(url.startsWith("http") ? url : "file://" + url, holder.image);
        holder.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns -1 (NO_POSITION) if the row has just been removed and
                // layout has not yet caught up, so the listener should check for it.
                listener.onImageClose(holder.getAdapterPosition(), holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class VerticalItemHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView close;
        final View divider;

        VerticalItemHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.itmImage_img);
            close = itemView.findViewById(R.id.itmImage_imgClose);
            divider = itemView.findViewById(R.id.itmImage_divider);
        }
    }
}
