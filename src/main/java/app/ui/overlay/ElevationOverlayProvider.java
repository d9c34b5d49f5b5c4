package app.ui.overlay;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.R;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Blends the theme's elevation overlay color into a background color. The overlay alpha grows
 * with the elevation.
 */
public class ElevationOverlayProvider {

  private final boolean elevationEnabled;
  private final int overlayColor;
  private final int surfaceColor;
  private final float density;

  public ElevationOverlayProvider(Context context) {
    elevationEnabled =
        MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
    surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
    density = context.getResources().getDisplayMetrics().density;
  }

  public boolean isEnabled() {
    return elevationEnabled;
  }

  /**
   * Determines if the provided color, made fully opaque, is the theme's 'colorSurface' color.
   */
  private boolean isSurfaceColor(int backgroundColor) {
    // The match is exact; a color that only comes close to surfaceColor is left unchanged by
    // overlayWithElevation.
    return ColorUtils.setAlphaComponent(backgroundColor, 255) == surfaceColor;
  }

  /**
   * Calculate the opacity of an elevation overlay based on the elevation. Returns a value in the
   * range [0.0, 1.0] where 0.0 is 0% opacity and 1.0 is 100% opacity.
   *
   * @param elevation The elevation value in pixels
   */
  public float calculateOverlayAlpha(float elevation) {
    // Non-positive density or elevation means no overlay; checking density here also keeps the
    // division below from dividing by zero.
    if (density <= 0 || elevation <= 0) {
      return 0f;
    }

    // Convert pixels to density-independent units, so the same dp elevation gives the same alpha
    // on every screen density.
    elevation /= density;

    // Example: 1dp gives (4.5 * ln 2 + 2) / 100 ≈ 0.051, and 24dp gives (4.5 * ln 25 + 2) / 100 ≈
    // 0.165.
    final float opacity = (4.5f * (float) Math.log1p(elevation) + 2.0f) / 100.0f;

    // The 1.0 cap is reached only when log1p(elevation) is at least about 21.8, which needs a very
    // large elevation.
    return Math.min(opacity, 1f);
  }

  /**
   * Blends the overlay color over the opaque background color, using the alpha calculated by
   * passing the elevation into {@link #calculateOverlayAlpha(float)}, and then restores the
   * background's alpha. This method will return an overlaid color regardless of whether the
   * color is a surface color or not.
   *
   * @param backgroundColor The starting background color
   * @param elevation The elevation value in pixels
   */
  public int compositeOverlay(int backgroundColor, float elevation) {
    float alpha = calculateOverlayAlpha(elevation);
    // Read the alpha before backgroundColor is reassigned on the next line, or the original alpha
    // would be lost.
    final int backgroundAlpha = Color.alpha(backgroundColor);
    backgroundColor = ColorUtils.setAlphaComponent(backgroundColor, 255);
    int colorWithOpacity = MaterialColors.layer(backgroundColor, overlayColor, alpha);
    return ColorUtils.setAlphaComponent(colorWithOpacity, backgroundAlpha);
  }

  /**
   * If the background color is a surface color this will call {@link #compositeOverlay(int,
   * float)} passing the background color and elevation. If
   * {@link #elevationEnabled} is false or the background color is not a surface color
   * the background color will be returned unaltered.
   *
   * @param backgroundColor The starting background color
   * @param elevation The elevation value in pixels
   */
  public int overlayWithElevation(int backgroundColor, float elevation) {
    // isSurfaceColor is evaluated only when the overlay is enabled.
    if (elevationEnabled && isSurfaceColor(backgroundColor)) {
      backgroundColor = compositeOverlay(backgroundColor, elevation);
    }
    return backgroundColor;
  }
}
