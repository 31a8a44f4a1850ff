/*
 * Gives a brand list presenter the host activity, the page id, name and source, and the background
 * image, brand recycler, list, swipe, error and loading views. BrandPickListFragment implements it
 * and passes itself to BrandListPresenterImpl.
 */
package com.dalnevex.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dalnevex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 品牌列表 => View层
 */
public interface BrandListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    int getPageId();

    String getPageName();

    String getPageFrom();

    ImageView getBackgroundImage();

    RecyclerView getBrandRecycler();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getNetErrorLayout();

    LinearLayout getLoadingLayout();

    Button getNetErrorButton();

}
