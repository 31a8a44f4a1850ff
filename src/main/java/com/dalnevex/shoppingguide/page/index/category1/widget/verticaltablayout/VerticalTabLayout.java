/*
 * Builds a scrolling column of TabViews from a TabAdapter and keeps exactly one of them checked.
 * setTabAdapter rebuilds the column and resets selection to the first tab. A tab tap calls
 * setTabSelected, which rechecks every tab, centres the chosen one and notifies the registered
 * listeners. selectedPosition is the state shared by both paths.
 */
package com.dalnevex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直的 tab 列表: one {@link TabView} per item of its {@link TabAdapter}, the first one selected;
 * a tapped tab is selected and its listeners are told.
 */
public class VerticalTabLayout extends ScrollView {
    /**
     * A ScrollView takes a single child, so every tab goes into this vertical strip.
     */
    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * Read only while tabs are being built, so call setTabHeight before setTabAdapter.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * Compared with the new position to choose between the selected and reselected callbacks.
     */
    private int selectedPosition;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip);
    }

    /** The height of the tabs that the next adapter makes, in pixels. */
    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void setTabAdapter(TabAdapter adapter) {
        // Drops the previous tabs so a second adapter replaces rather than appends. Listeners are
        // kept.
        tabStrip.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final variable so each click listener keeps its own index.
            final int position = i;
            TabView tab = new TabView(getContext());
            tab.setTitle(adapter.getTitle(i));
            tab.setChecked(i == 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, LinearLayout.LayoutParams.MATCH_PARENT, tabHeight);
        }
        // Matches the first tab being checked above. An empty adapter still leaves 0 here.
        selectedPosition = 0;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /** Checks the tab at position, scrolls to it and tells the listeners (reselected when it was selected). */
    public void setTabSelected(int position) {
        // Saved before the update so a tap on the already selected tab is reported as reselected.
        int previous = selectedPosition;
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((TabView) tabStrip.getChildAt(i)).setChecked(i == position);
        }
        TabView tab = (TabView) tabStrip.getChildAt(position);
        // Centres the tab in the visible area. With a top of 600, a tab height of 100 and a view
        // height of 400, it scrolls to 600 - 150 = 450.
        smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        for (OnTabSelectedListener listener : listeners) {
            // Every listener receives the same callback, in the order they were added.
            if (position == previous) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }

    /** The tabs' count and titles. */
    public interface TabAdapter {
        int getCount();

        String getTitle(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
