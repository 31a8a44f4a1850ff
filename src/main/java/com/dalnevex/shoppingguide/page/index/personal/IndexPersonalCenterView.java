/*
 * Lists what the personal-center presenter may reach: the host Activity plus 24 widgets of the
 * page, each returned by the fragment as its bound field. The title bar, settings entry and scroll
 * view are not exposed, so they stay under the fragment's own control.
 */
package com.dalnevex.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnevex.shoppingguide.ui.widget.MyGridView;

public interface IndexPersonalCenterView {

    /**
     * The only method that does not return a widget; the fragment returns its base class's
     * hostActivity field.
     */
    Activity getHostActivity();

    MyGridView getTkToolsGrid();

    LinearLayout getTkToolsBaseLayout();

    LinearLayout getActivityBaseLayout();

    LinearLayout getFootprintLayout();

    LinearLayout getCollectLayout();

    MyGridView getActivityGrid();

    LinearLayout getMyOrderLayout();

    LinearLayout getGoodsStatusLayout();

    TextView getEstimateTodayText();

    TextView getSignRemindText();

    LinearLayout getToolsBaseLayout();

    RelativeLayout getSignBaseLayout();

    LinearLayout getSignInLayout();

    LinearLayout getNotSignRemindLayout();

    MyGridView getToolsGrid();

    TextView getNotSignRemindText();

    ImageView getUserLogo();

    LinearLayout getPointInfoLayout();

    LinearLayout getPointRulesLayout();

    TextView getPointNumText();

    LinearLayout getPointWithdrawLayout();

    LinearLayout getPointStoreLayout();

    TextView getEstimateMonthText();

    TextView getLoginRegisterText();

}
