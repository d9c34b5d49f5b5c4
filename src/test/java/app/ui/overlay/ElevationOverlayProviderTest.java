/*
 * Checks an elevation overlay provider against two themes. With the app theme it is off and
 * returns colors unchanged. With a dark Material theme it tints the surface color by an alpha that
 * grows with elevation.
 */
package app.ui.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ElevationOverlayProviderTest {
    /**
     * Reads one color attribute from the context's theme, 0 when absent, and recycles the
     * TypedArray it borrowed.
     */
    private static int attrColor(Context c, int attr) {
        android.content.res.TypedArray a = c.obtainStyledAttributes(new int[] {attr});
        try { return a.getColor(0, 0); } finally { a.recycle(); }
    }

    @Test
    public void compositesOverlayOnSurfaceOfEnabledTheme() {
        Context app = RuntimeEnvironment.getApplication();
        ElevationOverlayProvider light = new ElevationOverlayProvider(new ContextThemeWrapper(app, ir.a2020.amlak.R.style.AppTheme));
        assertFalse(light.isEnabled());
        assertEquals(Color.WHITE, light.overlayWithElevation(Color.WHITE, 40f));

        Context dark = new ContextThemeWrapper(app, R.style.Theme_MaterialComponents_NoActionBar);
        ElevationOverlayProvider p = new ElevationOverlayProvider(dark);
        assertTrue(p.isEnabled());
        float density = app.getResources().getDisplayMetrics().density;
        // Elevation is passed in pixels, 8 dp times density. The expected alpha is (4.5 ln(9) + 2)
        // / 100, about 0.119.
        float alpha = (float) (4.5 * Math.log(1 + 8) + 2) / 100;
        assertEquals(alpha, p.calculateOverlayAlpha(8 * density), 1e-5);
        int surface = attrColor(dark, R.attr.colorSurface);
        int overlay = attrColor(dark, R.attr.elevationOverlayColor);
        // The surface color at half alpha is still treated as surface, so the result keeps alpha
        // 0x80 and only the RGB is blended.
        int bg = Color.argb(0x80, Color.red(surface), Color.green(surface), Color.blue(surface));
        int out = p.overlayWithElevation(bg, 8 * density);
        // 0.119 × 255 is about 30.3, so 30/255, about 0.118, is the weight actually blended,
        // checked within 1 per channel.
        float a8 = Math.round(alpha * 255) / 255f; // the overlay alpha is blended in 8 bits
        assertEquals(0x80, Color.alpha(out));
        assertEquals(Color.red(surface) * (1 - a8) + Color.red(overlay) * a8, Color.red(out), 1);
        assertEquals(Color.green(surface) * (1 - a8) + Color.green(overlay) * a8, Color.green(out), 1);
        // A color that is not the surface is returned as is.
        assertEquals(Color.RED, p.overlayWithElevation(Color.RED, 8 * density));
    }
}
