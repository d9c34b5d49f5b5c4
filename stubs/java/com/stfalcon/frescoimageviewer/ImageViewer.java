// Stand-in for stfalcon's FrescoImageViewer (com.github.stfalcon:frescoimageviewer, not served):
// the members the app calls. A full-screen dialog pages through the images (loaded with Glide, as the
// rest of the app does, in a ViewPager), from the start position; pinch zooms and a vertical fling
// dismisses when allowed.
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImageViewer {
    private final Builder<?> builder;
    private Dialog dialog;
    private ViewPager pager;

    private ImageViewer(Builder<?> builder) {
        this.builder = builder;
    }

    public interface Formatter<T> {
        String format(T t);
    }

    public void show() {
        dialog = new Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar);
        if (builder.hideStatusBar) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        pager = new ViewPager(builder.context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return builder.images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                Glide.with(builder.context).load(builder.urlAt(position)).into(image);
                image.setOnTouchListener(new Gestures(image));
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(builder.startPosition);
        dialog.setContentView(pager);
        dialog.show();
    }

    private void dismiss() {
        dialog.dismiss();
    }

    private class Gestures implements View.OnTouchListener {
        private final View image;
        private final ScaleGestureDetector scale;
        private final GestureDetector fling;

        Gestures(final View image) {
            this.image = image;
            scale = new ScaleGestureDetector(image.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float s = Math.max(1f, Math.min(4f, image.getScaleX() * detector.getScaleFactor()));
                    image.setScaleX(s);
                    image.setScaleY(s);
                    return true;
                }
            });
            fling = new GestureDetector(image.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // Only a fling that is mostly vertical, on an unzoomed image, closes the
                    // viewer. In the library, the image follows a vertical drag and is dismissed
                    // once the drag passes a threshold.
                    if (Math.abs(velocityY) > Math.abs(velocityX) && image.getScaleX() == 1f) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (builder.allowZooming) {
                scale.onTouchEvent(event);
            }
            if (builder.allowSwipeToDismiss) {
                fling.onTouchEvent(event);
            }
            return true;
        }
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private Formatter<T> formatter;
        private int startPosition;
        private boolean hideStatusBar = true;
        private boolean allowZooming = true;
        private boolean allowSwipeToDismiss = true;

        public Builder(Context context, List<T> images) {
            this.context = context;
            this.images = images;
        }

        public Builder<T> setFormatter(Formatter<T> formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder<T> setStartPosition(int position) {
            this.startPosition = position;
            return this;
        }

        public Builder<T> hideStatusBar(boolean hide) {
            this.hideStatusBar = hide;
            return this;
        }

        public Builder<T> allowZooming(boolean allow) {
            this.allowZooming = allow;
            return this;
        }

        public Builder<T> allowSwipeToDismiss(boolean allow) {
            this.allowSwipeToDismiss = allow;
            return this;
        }

        public ImageViewer show() {
            ImageViewer viewer = new ImageViewer(this);
            viewer.show();
            return viewer;
        }

        private String urlAt(int position) {
            T image = images.get(position);
            return formatter != null ? formatter.format(image) : image.toString();
        }
    }
}
