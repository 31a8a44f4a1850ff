/*
 * Gives the favourites presenter the page's views: the all bar with its box and count, the invalid
 * bar with its box and count, the manage and delete controls, the list with its pull-to-refresh
 * layout, and the not-logged-in, loading and error layouts. The presenter sets listeners once and
 * then reads these views again on every load, so each getter should keep returning the same view.
 */
package com.dalnevex.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 收藏页: the views of the favourites page that its presenter fills.
 */
public interface CollectView {
    /**
     * Supplies the context for the list's layout and the logged-in user lookup.
     */
    Activity getCurrentActivity();

    LinearLayout getLinearAllBase();

    LinearLayout getLinearAllCbx();

    CheckBox getCheckboxCollectAll();

    LinearLayout getLinearNotLogin();

    TextView getTvCollectAllRemind();

    TextView getTvCollectAllBracket1();

    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    LinearLayout getLinearCollectDelete();

    TextView getTvCollectManage();

    LinearLayout getLinearCollectManage();

    LinearLayout getLinearInvalidBase();

    LinearLayout getLinearInvalidCbx();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidNum();

    TextView getTvCollectInvalidBracket2();

    RecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    /**
     * Shown when a load fails; getBtnErrorReload inside it starts a first load again.
     */
    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();

    TextView getTvLoadingMessage();
}
