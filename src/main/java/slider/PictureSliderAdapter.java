/*
 * Each SliderItem becomes one page: instantiateItem inflates a layout, loads the item's imageUrl
 * with Glide, adds the page to the container and returns the view itself as the page's key, which
 * isViewFromObject then matches by identity and destroyItem removes.
 */
package slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

import ir.a2020.amlak.R;

/** Pages of an ad's pictures; a tap on a picture goes to the listener. */
public class PictureSliderAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Held as given, not copied; getCount calls size on it, so it must not be null.
     */
    private List<SliderItem> items;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, SliderItem item);
    }

    public PictureSliderAdapter(Context context, List<SliderItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<SliderItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final SliderItem item = items.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_slider_picture, container, false);
        ImageView image = view.findViewById(R.id.itemSlider_image);
        Glide.with(context).load(item.imageUrl).into(image);
        // The listener is read at tap time, so one set after pages exist still gets taps; with
        // none set, taps are ignored.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, item);
                }
            }
        });
        // The pager expects the page attached to the container before it is returned.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
