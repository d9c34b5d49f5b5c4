package image.transform;

import android.graphics.Bitmap;

import options.TransformOptions;
import pool.BitmapPool;

public final class DirectBitmapTransformation implements BitmapTransformation
{
	@Override
	public void transform(Bitmap sourceBitmap, BitmapPool bitmapPool,
			TransformOptions targetSize)
	{
		// Hands the source straight to the pool; targetSize is ignored entirely.
		bitmapPool.put(sourceBitmap);
	}
}
