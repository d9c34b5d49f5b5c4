package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class FrescoSetup {

    /**
     * Returns null only if both attempts throw before o6.d_2.f() assigns imageLoader.
     */
    public static o6.d_2 initImageLoader(final Context context) {
        o6.d_2 imageLoader = null;
        try {
            File cacheDir = x6.e_2.f(context,
                    ".multipleImage/Cache");

            o6.c_2 options = new o6.c_2.b_2()
                    .w(true)
                    .v(true)
                    .y(p6.d_2.NONE).t(Bitmap.Config.RGB_565)
                    .u();

            o6.e_2 config = new o6.e_2.b_2(context)
                    .u(options)
                    .v(new j6.b_2(cacheDir))
                    .x(new n6.c_2())
                    .t();

            imageLoader = o6.d_2.f();
            imageLoader.g(config);
            x6.c_2.h(false);
        } catch (Exception e) {
            // If the fallback also fails, imageLoader keeps whatever the failed attempt assigned,
            // which may be an unconfigured instance.
            logException(e);
            // Retry without the disk cache and with a lighter bitmap config
            try {
                o6.c_2 displayOptions = new o6.c_2.b_2()
                        .w(true)
                        .y(p6.d_2.NONE)
                        .t(Bitmap.Config.ALPHA_8)
                        .u();

                o6.e_2 config = new o6.e_2.b_2(context)
                        .u(displayOptions)
                        .x(new n6.c_2())
                        .t();

                imageLoader = o6.d_2.f();
                imageLoader.g(config);
                x6.c_2.h(false);
            } catch (Exception e1) {
                logException(e1);
            }
        }
        return imageLoader;
    }

    public static void logException(Exception e) {
        e.printStackTrace();
    }
}
