package image.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class DirectBitmapTransformation implements BitmapTransformation
{
	@Override
	public void transform(Bitmap sourceBitmap, BitmapPool bitmapPool,
			Options options)
	{
		// Hands the source straight to the pool; options are ignored entirely.
		bitmapPool.put(sourceBitmap);
	}
}
