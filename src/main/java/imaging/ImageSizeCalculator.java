package imaging;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * Picks the power-of-two sample size that decodes a picture no smaller than the size asked for.
 */
public class ImageSizeCalculator {

    public ImageSizeCalculator(Context context) {
    }

    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // options must already hold outWidth and outHeight, e.g. from a decode with
        // inJustDecodeBounds.
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Example: 2000x1500 asked at 500x500 gives 2. Halving again would give 500x375, which is
        // too short.
        while ((height / (inSampleSize * 2)) >= reqHeight && (width / (inSampleSize * 2)) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
