/*
 * Lists what a brand tab screen exposes: the host BaseFgActivity, the network error layout and
 * button, the custom tab layout and the view pager.
 */
package com.dalnevex.shoppingguide.page.brand;

import android.widget.Button;
import android.widget.LinearLayout;

import com.dalnevex.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dalnevex.shoppingguide.ui.widget.HackyViewPager;
import com.dalnevex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 品牌 => Tab页 View层
 */
public interface BrandTabView {

    BaseFgActivity getActivity();

    LinearLayout getNetErrorLayout();

    Button getNetErrorButton();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

}
