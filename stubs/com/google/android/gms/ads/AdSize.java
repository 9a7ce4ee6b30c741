package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Stand-in for Google Mobile Ads' AdSize: a banner's width and height in dp, and the anchored
 * adaptive size that the SDK works out from the screen.
 */
public final class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The banner for the given width in dp: its height is scaled from the width, then clamped
     * between 50 and the smaller of 90 and 15% of the screen height. Example: width 392 gives
     * round(392/320*50) = 61, and a screen of 800 dp allows up to 90, so the size is 392x61. When
     * the screen height is unknown the size is {@link #INVALID}.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        Context applicationContext = context.getApplicationContext();
        Resources resources = (applicationContext != null ? applicationContext : context).getResources();
        DisplayMetrics metrics = resources == null ? null : resources.getDisplayMetrics();
        if (metrics == null || resources.getConfiguration() == null) {
            return INVALID;
        }
        int screenHeight = Math.round(metrics.heightPixels / metrics.density);
        int height = width > 655 ? Math.round((width / 728.0f) * 90.0f) : width > 632 ? 81
                : width > 526 ? Math.round((width / 468.0f) * 60.0f) : width > 432 ? 68
                : Math.round((width / 320.0f) * 50.0f);
        return new AdSize(width, Math.max(Math.min(height, Math.min(90, Math.round(screenHeight * 0.15f))), 50));
    }
}
