/*
 * Builds one TextView per adapter page in a LinearLayout inside the scroll view, and keeps the tab
 * selection in step with the pager. Swipes and tab taps both reach select through the page-change
 * listener that the first setViewPager call adds. select sets the selected state and text size of
 * every tab, then scrolls the chosen tab to scrollOffset pixels from the left edge. Text sizes and
 * scrollOffset are read on each select, so set them before setViewPager if the first tabs are to
 * use them.
 */
package com.dalnevex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontally scrolling row of text tabs, one per page title of a ViewPager's adapter.
 * Tapping a tab shows its page; the tab of the shown page is selected (android:textColor may be
 * a colour state list with state_selected) and scrolled into view.
 */
public class CustomTabLayout extends HorizontalScrollView {
    private final LinearLayout tabStrip;
    private final ColorStateList textColors;
    private float normalTextSize = 14;
    private float selectedTextSize = 14;
    private int scrollOffset;
    private ViewPager viewPager;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // Reads android:textColor from the layout; when it is absent, a two-entry list is used,
        // with one colour for the selected state and one for all others.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        ColorStateList colors = a.getColorStateList(0);
        a.recycle();
        textColors = colors != null ? colors : new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFFFF3B4A, 0xFF555555});
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Text sizes in sp of the other tabs and of the selected tab; set before setViewPager. */
    public void setTabTextSize(float normalSp, float selectedSp) {
        normalTextSize = normalSp;
        selectedTextSize = selectedSp;
    }

    /** Where the selected tab is scrolled to: this many pixels from the left edge. */
    public void setScrollOffset(int px) {
        scrollOffset = px;
    }

    /** Makes one tab per page title of the pager's adapter; call again when the pages change. */
    public void setViewPager(ViewPager pager) {
        // Only the first call adds a page-change listener, so repeated calls do not stack
        // listeners; a different pager passed in a later call gets no listener.
        if (viewPager == null) {
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    select(position);
                }
            });
        }
        viewPager = pager;
        tabStrip.removeAllViews();
        // The pager must already have its adapter set.
        PagerAdapter adapter = pager.getAdapter();
        // 10 dp of horizontal padding per tab, converted to pixels.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextColor(textColors);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field, so taps drive whichever pager was set last.
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : normalTextSize);
        }
        final View tab = tabStrip.getChildAt(position);
        // A position with no tab (getChildAt gives null) still updates the tab states but does not
        // scroll.
        if (tab != null) {
            // Posted so the scroll runs after layout, when getLeft is known: a left of 350 with a
            // scrollOffset of 100 scrolls to 250, and smoothScrollTo keeps the value within the
            // scroll range.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - scrollOffset, 0);
                }
            });
        }
    }
}
