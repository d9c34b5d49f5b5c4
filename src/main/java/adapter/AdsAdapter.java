/*
 * Shows a list of AdItem as cards inflated from item_similar_ad. Each bind fills the title and
 * location texts, loads the picture with Glide, and hands a tap to the listener together with that
 * card's item.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import ir.a2020.amlak.R;
import model.AdItem;

/** Cards of ads (picture, title, area); a tap goes to the listener. */
public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.ViewHolder> {
    /**
     * This is the caller's list itself, not a copy. getItemCount and binding read it live, so the
     * owner must notify the adapter after changing it.
     */
    private final List<AdItem> items;
    private final Context context;
    private final OnAdClickListener listener;

    public interface OnAdClickListener {
        void onAdClick(AdItem item);
    }

    public AdsAdapter(List<AdItem> items, Context context, OnAdClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Finds the three child views once per inflated card, so binding doesn't search the view tree
     * again on every reuse.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView area;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.itemAd_image);
            title = view.findViewById(R.id.itemAd_title);
            area = view.findViewById(R.id.itemAd_area);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent still
        // supplies the layout parameters.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_similar_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AdItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.area.setText(item.getLocation());
        // The same drawable serves as placeholder and as error, so a missing or failed picture
        // shows the no-image icon.
        Glide.with(context).load(item.getPictureUrl())
                .apply(new RequestOptions().placeholder(R.drawable.ic_no_image).error(R.drawable.ic_no_image))
                .into(holder.image);
        // Set again on every bind, so a recycled card reports the item it shows now and not the
        // one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
