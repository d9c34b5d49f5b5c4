package image.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class DirectBitmapTransformation implements BitmapTransformation
{
	@Override
	public void transform(Bitmap sourceBitmap, BitmapPool bitmapPool,
			Options targetSize)
	{
		// Hands the source straight to the pool; targetSize is ignored entirely.
		bitmapPool.put(sourceBitmap);
	}
}
