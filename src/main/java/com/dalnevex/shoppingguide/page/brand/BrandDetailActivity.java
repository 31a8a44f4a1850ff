/*
 * Shows the brand detail screen: two title bars, a pull-to-refresh list, and network error and
 * loading layouts, all exposed to the presenter through the BrandDetailView getters.
 * createPresenter builds a BrandDetailPresenterImpl around this activity. initViews then sets the
 * titles and listeners and asks the presenter to init and load with code 70004, while a
 * pull-to-refresh loads with 70001. Both back areas finish the activity.
 */
package com.dalnevex.shoppingguide.page.brand;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.page.brand.presenter.BrandDetailPresenter;
import com.dalnevex.shoppingguide.page.brand.presenter.BrandDetailPresenterImpl;
import com.dalnevex.shoppingguide.ui.activity.base.BaseActivity;
import com.dalnevex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dalnevex.shoppingguide.util.intent.NetworkSettingsIntent;

/**
 * 品牌详情 => 品牌详情
 */
public class BrandDetailActivity extends BaseActivity implements OnRefreshListener,
        BrandDetailView {

    /**
     * Set only by createPresenter. initViews and onRefresh call it without a null check, so it
     * must exist before either runs.
     */
    private BrandDetailPresenter presenter;

    // 标题相关控件
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    /**
     * Placeholder until initViews replaces it with a fixed string that both title views show.
     */
    private String title = "Title";
    // 标题模板相关控件
    @Bind(R.id.linear_brand_change_title_base)
    LinearLayout linear_brand_change_title_base;
    @Bind(R.id.linear_left_back1)
    LinearLayout linear_left_back1;
    @Bind(R.id.tv_top_title1)
    TextView tv_top_title1;
    // 刷新列表相关控件
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView swipe_target;
    // 网络连接提示相关控件
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        title = "\u54c1\u724c\u8be6\u60c5";
        tv_top_title.setText(title);
        tv_top_title1.setText(title);
        // 设置监听
        linear_left_back.setOnClickListener(this);
        linear_left_back1.setOnClickListener(this);
        // Registering this activity as the refresh listener means a pull gesture calls onRefresh,
        // which reloads through the presenter.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 网络连接提示
        bindNetSettingClick();
        // 初始化 Presenter
        presenter.init();
        presenter.loadData(70004);
    }

    /**
     * Left empty; listeners are set in initViews instead.
     */
    @Override
    protected void initEvents() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * Hands the presenter the layout bound to linear_brand_change_title_base; the activity itself
     * never changes it.
     */
    @Override
    public LinearLayout getTitleBaseLayout() {
        return linear_brand_change_title_base;
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getNetErrorButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return swipe_target;
    }

    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    /**
     * A click from any view other than the two back areas falls through the switch and is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.linear_left_back:
                goBack();
                break;
            case R.id.linear_left_back1:
                goBack();
                break;
        }
    }

    @Override
    public void createPresenter() {
        presenter = new BrandDetailPresenterImpl(this);
    }

    /**
     * 绑定网络错误界面，设置网络的点击事件
     */
    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkSettingsIntent.openNetworkSettings(BrandDetailActivity.this);
            }
        });
    }

    /**
     * 返回
     */
    public void goBack() {
        finish();
    }
}
