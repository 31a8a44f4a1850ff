/*
 * View contract that its presenter uses on the rush-buy page: the tab bar, indicator, pager and
 * child fragment manager for building round pages, plus the loading and network-error panels and
 * the host activity.
 */
package com.dalnevex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalnevex.shoppingguide.ui.widget.HackyViewPager;
import com.dalnevex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * DESC：抢购页 Fragment 的 View 接口
 */

public interface IndexDdqView {

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();


    Activity getHostActivity();

    /**
     * IndexDdqNewFragment returns its child fragment manager here, so the round pages live inside
     * the page fragment.
     */
    FragmentManager getPageFragmentManager();

    RelativeLayout getRelativeTabBar();

    RecyclerIndicatorView getRecyclerIndicator();

    HackyViewPager getHackyViewPager();

    LinearLayout getLinearLoading();

}
