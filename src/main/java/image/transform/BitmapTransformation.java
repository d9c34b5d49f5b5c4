/*
 * Declares one transform operation that takes a source bitmap, a Glide BitmapPool and Glide load
 * Options.
 */
package image.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public interface BitmapTransformation
{
	void transform(Bitmap sourceBitmap, BitmapPool bitmapPool,
			Options options);
}
