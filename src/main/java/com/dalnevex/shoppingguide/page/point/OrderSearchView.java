/*
 * Gives the order search presenter its activity, the order number field, the search tap area, and
 * the loading layout with its message text.
 */
package com.dalnevex.shoppingguide.page.point;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnevex.shoppingguide.ui.activity.base.BaseActivity;
import com.dalnevex.shoppingguide.ui.widget.CleanableEditText;

/**
 * The order search page, as its presenter sees it.
 */
public interface OrderSearchView {
    BaseActivity getBaseActivity();

    CleanableEditText getEdtOrderSearchOrderNo();

    LinearLayout getLinearOrderSearchDoSearch();

    LinearLayout getLinearLoading();

    TextView getCustomDialogProgressMessage();
}
