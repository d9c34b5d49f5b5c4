package image.transform;

import android.graphics.Bitmap;

import options.TransformOptions;
import pool.BitmapPool;

public interface BitmapTransformation
{
	/**
	 * Returns nothing, so any result must reach callers through the pool or bitmap.
	 */
	void transform(Bitmap sourceBitmap, BitmapPool bitmapPool,
			TransformOptions targetSize);
}
