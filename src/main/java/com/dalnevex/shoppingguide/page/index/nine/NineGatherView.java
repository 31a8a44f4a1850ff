/*
 * Lists the views of a 9.9 goods list: pull-to-refresh, the goods recycler, a float button with
 * position counts and a back-to-top area, loading and error layouts, and the host activity.
 */
package com.dalnevex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 9.9 商品列表: the views that {@link com.dalnevex.shoppingguide.page.index.nine.presenter.NineGatherPresenter} fills.
 */
public interface NineGatherView {
    SwipeToLoadLayout getSwipeLayout();

    RecyclerView getGoodsRecycler();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    /**
     * Shows the current row number inside the float counter.
     */
    TextView getFloatNumCurrentText();

    /**
     * Shows the total goods count beside the current row.
     */
    TextView getFloatNumTotalText();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    /**
     * Holds the text shown while the list is loading.
     */
    TextView getLoadingMessageView();

    /** The activity that started the list, with its intent_tag extra. */
    Activity getContextActivity();
}
