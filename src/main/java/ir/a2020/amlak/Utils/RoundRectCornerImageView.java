/*
 * Each draw rebuilds a rounded-rectangle path over the current view size and clips the canvas to
 * it before the image is drawn.
 */
package ir.a2020.amlak.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView whose picture is clipped to a rectangle with rounded corners. */
public class RoundRectCornerImageView extends AppCompatImageView {
    /**
     * A radius of 10dp in pixels; at density 2 it is 20px.
     */
    private final float radius = 10 * getResources().getDisplayMetrics().density;
    private final Path path = new Path();

    public RoundRectCornerImageView(Context context) {
        super(context);
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw so the clip follows size changes.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // The clip must come before super.onDraw; anything drawn earlier would not be rounded.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
