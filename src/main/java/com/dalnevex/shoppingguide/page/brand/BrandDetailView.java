/*
 * Lists the views a brand detail presenter can reach: the host activity, the title, error, loading
 * and swipe layouts, the error button and the list. BrandDetailActivity implements it and passes
 * itself to BrandDetailPresenterImpl.
 */
package com.dalnevex.shoppingguide.page.brand;

import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dalnevex.shoppingguide.ui.activity.base.BaseActivity;
import com.dalnevex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 品牌详情 => View层
 */
public interface BrandDetailView {

    BaseActivity getActivity();

    LinearLayout getTitleBaseLayout();

    LinearLayout getNetErrorLayout();

    Button getNetErrorButton();

    LinearLayout getLoadingLayout();

    SwipeToLoadLayout getSwipeLayout();

    BetterRecyclerView getRecyclerView();

}
