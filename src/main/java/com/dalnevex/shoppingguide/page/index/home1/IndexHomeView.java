/*
 * Lists the views and hosts that the home page's presenter reads and fills: the tab strip and
 * pager, the category grid, the sign layouts, the float ad and the search hint.
 */
package com.dalnevex.shoppingguide.page.index.home1;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnevex.shoppingguide.ui.widget.HackyViewPager;
import com.dalnevex.shoppingguide.ui.widget.MyGridView;
import com.dalnevex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页: the views that IndexHomePresenter fills.
 */
public interface IndexHomeView {
    /**
     * Must contain btn_net_error_reload, which the presenter looks up inside this layout.
     */
    LinearLayout getErrorReloadLayout();

    RelativeLayout getSignBase();

    LinearLayout getNotSignLayout();

    LinearLayout getSignLayout();

    View getHolderView();

    LinearLayout getStrategyLayout();

    LinearLayout getStrategyButton();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    Activity getHostActivity();

    MyGridView getCategoryGrid();

    /**
     * Holds the float ad. The close view hides it, and it is shown once an ad loads.
     */
    LinearLayout getDragFloatView();

    LinearLayout getFloatCloseView();

    ImageView getFloatContentView();

    /**
     * Shows the hot word whose assign is 1.
     */
    TextView getSearchRecommendView();

    /**
     * Its child fragment manager backs the tab pager's adapter.
     */
    Fragment getFragment();
}
