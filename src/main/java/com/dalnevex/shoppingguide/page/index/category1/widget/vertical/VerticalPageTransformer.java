/*
 * Offsets each page so that pages stack top to bottom rather than side by side as the pager
 * slides.
 */
package com.dalnevex.shoppingguide.page.index.category1.widget.vertical;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Moves each page of a {@link XVerticalViewPager} from beside the current one to below it.
 */
public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // The pager places a page one width to the side per step of position. Subtracting that,
        // for example -400 at position 1 for a 400-wide page, keeps every page at x = 0.
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(position * page.getHeight());
    }
}
