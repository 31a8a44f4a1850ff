/*
 * Shows a titled goods list in a pull-to-refresh RecyclerView, with floating counter and
 * back-to-top buttons and with loading and network-error layouts. Loading and display are left to
 * a NineGatherPresenter, which reaches the views through the NineGatherView getters.
 * createPresenter builds the presenter that loadInitialData and onRefresh call, so it must run
 * before either. initViews reads the title extra and wires the refresh, back and network-settings
 * listeners. initPageTag derives the page tag from another extra.
 */
package com.dalnevex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.dalnevex.shoppingguide.page.index.nine.presenter.NineGatherPresenterImpl;
import com.dalnevex.shoppingguide.ui.activity.base.BaseActivity;
import com.dalnevex.shoppingguide.util.intent.NetworkSettingsIntent;

/**
 * 9.9 商品列表 Activity
 */
public class NineGatherGoodsListActivity extends BaseActivity implements
        OnRefreshListener, NineGatherView {
    //    title
    private String title = "Title";
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    //        swipe layout
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // float btn
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    //    net error layout
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    //    loading layout
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    //    presenter
    private NineGatherPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // If the intent has no intent_title extra, getStringExtra returns null, so the default
        // "Title" is replaced and the title view shows empty text.
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The activity itself is the click listener; onClick below finishes it for this row.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        setNetErrorClickListener();
    }

    @Override
    protected void initPageTag() {
        // The tag gets an underscore prefix, e.g. intent_tag "home" gives "_home". A missing extra
        // gives "_null" through string concatenation.
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void loadInitialData() {
        // Loads only while the list has no adapter, so calling this again after the list is filled
        // does nothing. prepare runs before the first loadData.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.prepare();
            presenter.loadData(70002);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void createPresenter() {
        presenter = new NineGatherPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back row is handled; clicks from any other view are ignored.
            case R.id.linear_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getGoodsRecycler() {
        return recyclerGoodsList;
    }

    @Override
    public void onRefresh() {
        // A pull refresh passes 70001, while the first load in loadInitialData passes 70002 after
        // prepare.
        presenter.loadData(70001);
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatNumCurrentText() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatNumTotalText() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }

    @Override
    public Activity getContextActivity() {
        // Returns the activity itself, so whatever holds this view gets the live Activity for as
        // long as the screen exists.
        return this;
    }

    public void setNetErrorClickListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer activity is passed directly, so this does not depend on a fragment
                // being attached.
                NetworkSettingsIntent.openNetworkSettings(NineGatherGoodsListActivity.this);
            }
        });
    }

}
