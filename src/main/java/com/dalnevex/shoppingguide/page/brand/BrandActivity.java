/*
 * Brand-category screen. initPresenter creates a BrandActivityPresenterImpl holding this activity,
 * and initView inflates a custom tab strip into the bound tab frame, reads the title from the
 * intent and asks the presenter to load. The presenter reaches the tab layout, pager and
 * network-error views through the BrandTabView getters at the end of the class. The back button
 * finishes the activity, and the network-settings text opens the system network settings.
 */
package com.dalnevex.shoppingguide.page.brand;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.page.brand.presenter.BrandActivityPresenterImpl;
import com.dalnevex.shoppingguide.page.brand.presenter.BrandPresenter;
import com.dalnevex.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dalnevex.shoppingguide.ui.widget.HackyViewPager;
import com.dalnevex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dalnevex.shoppingguide.util.statistics.PageStatistics;
import com.dalnevex.shoppingguide.util.intent.NetworkSettingsIntent;

/**
 * 品牌分类页面
 */
public class BrandActivity extends BaseFgActivity implements BrandTabView {
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.tab)
    FrameLayout tab;

    /**
     * Assigned in onCreate only after super.onCreate returns, so code run from inside
     * super.onCreate sees it as null.
     */
    public HackyViewPager viewPager;

    /**
     * Set in initView from the inflated tab view; getTabLayout returns null before that.
     */
    private CustomTabLayout tabLayout;
    /**
     * 标题文字
     */
    private String title = "Title";
    private BrandPresenter presenter;

    /**
     * 悬浮按钮中的数字指示器和回到顶部按钮
     */
    private TextView currentNumText;
    private TextView totalNumText;
    private LinearLayout numLayout;
    private LinearLayout toTopLayout;
    private RelativeLayout floatButtonLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    public void initPresenter() {
        presenter = new BrandActivityPresenterImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Inflated with the frame as parent but not attached, so the layout's params are resolved
        // against the frame before addView adds it.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0F, 15.0F);
        // Replaces the "Title" default; when the extra is missing, getStringExtra gives null.
        title = intent.getStringExtra("intent_title");
        // Needs presenter to have been built by initPresenter already, or this call throws
        // NullPointerException.
        presenter.loadData();
        linear_left_back.setOnClickListener(this);
        bindListeners();
    }

    @Override
    protected void initData() {


    }

    /**
     * Only the network-settings text gets a listener here; the reload button is exposed only
     * through getNetErrorButton.
     */
    public void bindListeners() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingsIntent.openNetworkSettings(BrandActivity.this);
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    public void finishActivity() {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; clicks from any other view fall to default and do
        // nothing.
        switch (view.getId()) {
            case R.id.linear_left_back:
                finishActivity();
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        numLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatistics.recordPageView(getApplicationContext(),"");
    }

    @Override
    public BaseFgActivity getActivity() {
        return this;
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
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }
}
