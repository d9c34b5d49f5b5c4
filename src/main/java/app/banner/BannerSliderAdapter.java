/*
 * Shows a list of banner items as rounded cards in a RecyclerView, loading each item's image with
 * Glide. Each card's width comes from the width passed to the constructor, and the card stays in
 * the holder for reuse. When ApiConfig.useEncryption is set, the image URL is first passed through
 * CryptoHelper.convert.
 */
package app.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.a2020.amlak.R;
import ir.a2020.amlak.Utils.RoundRectCornerImageView;

import f9.CryptoHelper;
import config.ApiConfig;
import banner.BannerItem;

import java.util.List;

public class BannerSliderAdapter extends RecyclerView.Adapter<BannerSliderAdapter.BannerViewHolder> {

    private List<BannerItem> items;
    /**
     * Width that each new holder sizes its card from. The card ends up 125 pixels narrower, so a
     * width of 1080 gives a 955-pixel card.
     */
    int width=0;

    public BannerSliderAdapter(List<BannerItem> list,int width) {
        this.width=width;
        items = list;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder{
        private RoundRectCornerImageView image;
        private CardView card;

        public BannerViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            card = view.findViewById(R.id.itemBanner_card);

                // Under 125 the result is negative, and Android reads -1 and -2 as MATCH_PARENT
                // and WRAP_CONTENT rather than as sizes.
                card.setLayoutParams(new LinearLayout.LayoutParams(width-125, LinearLayout.LayoutParams.MATCH_PARENT));

            // CardView reads this radius in pixels, not dp.
            card.setRadius(10);
        }
    }

    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_slider, parent, false);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // no layout adjustment is made here
            }
        });
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {

        new RecyclerView.LayoutParams(300,
                RecyclerView.LayoutParams.MATCH_PARENT
        );

        // The flag is read on every bind, so a change affects only banners bound afterwards.
        if (ApiConfig.useEncryption) {
            Glide.with(holder.itemView.getContext()).load(CryptoHelper.convert(items.get(position).getImageUrl())).into(holder.image);
        } else {
            Glide.with(holder.itemView.getContext()).load(items.get(position).getImageUrl()).into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        // A null list throws a NullPointerException here.
        return items.size();
    }


}
