/*
 * Maps the scroll offset linearly to the background alpha, with the fade distance converted to
 * pixels by the screen density.
 */
package com.dalnevex.shoppingguide.util;

import android.content.Context;
import android.view.View;

/**
 * 标题栏渐变: the title bar's background fades in over the first FADE_DISTANCE_DP of a page's scroll.
 */
public class TitleAlphaHelper {
    private static final int FADE_DISTANCE_DP = 100;

    /**
     * @param y     the scroll offset now
     * @param oldy  the scroll offset before; nothing changes while both are past the fade distance
     * @param title the title bar: its background is clear at the top, opaque past the fade distance
     */
    public static void updateTitleAlpha(Context context, int y, int oldy, View title) {
        float distance = FADE_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
        // When both offsets are past the distance, the background is already opaque, so the work
        // is skipped.
        if (y > distance && oldy > distance) {
            return;
        }
        // At density 2 the distance is 200 px, so y 50 gives (int)(255 × 0.25) = 63 and a negative
        // y gives 0; mutate keeps the change off other users of the drawable. The title must have
        // a background.
        title.getBackground().mutate().setAlpha((int) (255 * Math.min(1f, Math.max(0, y) / distance)));
    }
}
