/*
 * View contract that a presenter uses to reach one rush-buy round's goods list: the recycler and
 * its layout manager, the pull-to-refresh container, the loading, empty and error panels, and the
 * floating buttons and app bar that sit around the list.
 */
package com.dalnevex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dalnevex.shoppingguide.model.RushBuyRoundBean;
import com.dalnevex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * DESC：抢购场次列表 Fragment 的 View 接口
 */
public interface IndexDdqListView {


    BetterRecyclerView getRecyclerGoodsList();

    /**
     * In IndexDdqNewListFragment this is read from the "page_obj" argument, so it names the round
     * whose goods this list shows.
     */
    RushBuyRoundBean getRoundBean();

    String getPageName();

    String getPageCategory();


    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getRelativeEmptyBase();

    /**
     * IndexDdqNewListFragment answers this and the float-button, coordinator and app-bar getters
     * with the parent page's static views, which are null once that page's view is destroyed.
     */
    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    LinearLayout getLinearFloatBtnToTop();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();


    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();

    Activity getHostActivity();

}
