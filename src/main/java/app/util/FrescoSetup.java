/*
 * Configures and initialises the shared Universal Image Loader singleton, then returns it. The
 * first attempt uses memory caching plus an unlimited disk cache in an app cache subdirectory,
 * with RGB_565 bitmaps. If any step throws, a second attempt drops the disk cache and uses ALPHA_8
 * bitmaps. Failures are only printed, never rethrown, and library logging is switched off after
 * each successful init.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class FrescoSetup {

    /**
     * Returns null only if both attempts throw before ImageLoader.getInstance() assigns imageLoader.
     */
    public static ImageLoader initImageLoader(final Context context) {
        ImageLoader imageLoader = null;
        try {
            File cacheDir = StorageUtils.getOwnCacheDirectory(context,
                    ".multipleImage/Cache");

            // ImageScaleType.NONE keeps decoded images at full size; RGB_565 uses two bytes per
            // pixel and keeps no alpha.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.NONE).bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .defaultDisplayImageOptions(options)
                    .diskCache(new UnlimitedDiskCache(cacheDir))
                    .memoryCache(new WeakMemoryCache())
                    .build();

            imageLoader = ImageLoader.getInstance();
            imageLoader.init(config);
            L.writeLogs(false);
        } catch (Exception e) {
            logException(e);
            // Retry without the disk cache and with a lighter bitmap config
            try {
                // ALPHA_8 stores a single alpha byte per pixel, so images decoded under this
                // fallback carry no colour channels.
                DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .imageScaleType(ImageScaleType.NONE)
                        .bitmapConfig(Bitmap.Config.ALPHA_8)
                        .build();

                ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                        .defaultDisplayImageOptions(displayOptions)
                        .memoryCache(new WeakMemoryCache())
                        .build();

                imageLoader = ImageLoader.getInstance();
                imageLoader.init(config);
                L.writeLogs(false);
            } catch (Exception e1) {
                logException(e1);
            }
        }
        return imageLoader;
    }

    /**
     * Shared by both failure paths; it only prints the stack trace.
     */
    public static void logException(Exception e) {
        e.printStackTrace();
    }
}
