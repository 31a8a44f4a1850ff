/*
 * Makes a ViewPager page on vertical drags by mirroring each touch across the view's diagonal
 * before the stock paging logic sees it. VerticalPageTransformer then draws the pages in a column.
 */
package com.dalnevex.shoppingguide.page.index.category1.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 竖直翻页的 ViewPager: touches are handed on with X and Y swapped, so a vertical drag pages;
 * {@link VerticalPageTransformer} lays the pages out one below the other.
 */
public class XVerticalViewPager extends ViewPager {

    public XVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scales rather than copies the coordinates so they stay inside the view. In a 1080x1920 view,
     * a touch at (108, 1536) becomes (864, 192). The event is changed in place.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Applying the swap a second time restores the original coordinates, because the same
        // event object still goes on to the children when not intercepted.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
