/*
 * Gives an order list presenter the tab it lists, the host activity used for signing requests and
 * reading the login, and the list, refresh, loading and reload views it drives.
 */
package com.dalnevex.shoppingguide.page.point;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dalnevex.shoppingguide.page.point.bean.OrderTabBean;
import com.dalnevex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * An order list page, as its presenter sees it: the tab it shows and its views.
 */
public interface OrderListView {
    Activity getHostActivity();

    OrderTabBean getTabBean();

    String getTabName();

    String getPageFrom();

    /**
     * MyOrderListPresenter takes null here to mean the page's views are gone, and it then leaves
     * every other view alone.
     */
    BetterRecyclerView getRecyclerOrderList();

    LinearLayoutManager getLayoutManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLinearLoading();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();
}
