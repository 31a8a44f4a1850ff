/*
 * Converts with the Resources.getSystem() metrics, which describe the device screen rather than
 * any app context.
 */
package com.dalnevex.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * Sizes from the system display metrics, so no Context is needed.
 */
public class DensityUtil {

    /** dp to whole pixels, rounded. */
    public static int dpToPx(double dp) {
        // Adding 0.5 before truncating rounds the result: 15 dp at density 1.5 is 22.5, which
        // gives 23.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    /** Screen width in pixels. */
    public static int screenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
