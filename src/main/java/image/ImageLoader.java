/*
 * Downloads one picture over HTTP and decodes it, returning null on any failure.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageLoader {
    // Downloads a picture; null if that fails.
    public static Bitmap download(String url) {
        try {
            // This is blocking network I/O, and Android rejects it on the main thread.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                // decodeStream also gives null when the bytes aren't an image.
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
