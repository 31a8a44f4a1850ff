/*
 * Lists the views and hosts that IndexNinePresenter fills: tab strip and pager for the goods tabs,
 * a navigation grid, and the refresh, loading and error layouts.
 */
package com.dalnevex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dalnevex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 9.9 Tab 页面: the views that {@link com.dalnevex.shoppingguide.page.index.nine.presenter.IndexNinePresenter} fills.
 */
public interface IndexNineView {
    /** The manager of the tab pages (the page's child fragment manager). */
    FragmentManager getChildManager();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    /**
     * Its refreshing state is switched off after every load, successful or not.
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * Laid out by the presenter as a four-column grid of navigation jumps.
     */
    RecyclerView getNavigationRecycler();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    /**
     * Its click listener is replaced on each failed load with a retry that counts as a first load.
     */
    Button getErrorReloadButton();

    /**
     * Used to sign requests, inflate navigation items and start jumps.
     */
    Activity obtainActivity();
}
