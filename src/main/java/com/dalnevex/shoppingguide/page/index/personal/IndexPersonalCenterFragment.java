/*
 * Shows the home screen's personal-center page and serves as the view for its presenter.
 * createContentView inflates fragment_index_personal_center into the base class's rootView, and
 * onCreateView binds the fields on the view the base class returns. initPresenter creates
 * IndexPersonalCenterPresenterImpl with this fragment, and initListeners then wires the settings
 * click and the scroll listener, calls presenter.initView, marks the page prepared and calls
 * lazyLoad. Whenever onVisible runs with visible set, the presenter reloads user, page and extra
 * data and a page view is recorded. The presenter reaches widgets through the
 * IndexPersonalCenterView getters, and onDestroyView unbinds them.
 */
package com.dalnevex.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenter;
import com.dalnevex.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenterImpl;
import com.dalnevex.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.dalnevex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dalnevex.shoppingguide.ui.widget.MyGridView;
import com.dalnevex.shoppingguide.ui.widget.NotifyingScrollView;
import com.dalnevex.shoppingguide.util.statistics.PageStatistics;
import com.dalnevex.shoppingguide.util.TitleAlphaHelper;

/*
 * 说明：首页 个人中心模块
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements View
        .OnClickListener,IndexPersonalCenterView{

    /**
     * Set in initPresenter; initListeners calls initView on it without a null check, so
     * initPresenter must run first, while onVisible skips loading when it is still null.
     */
    private IndexPersonalCenterPresenter presenter;

    //<editor-fold desc="控件">
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    /**
     * Typed as NotifyingScrollView because setupScrollListener needs its
     * setOnScrollChangedListener.
     */
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_today)
    TextView tv_personal_module_point_info_estimate_today;
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;
    //</editor-fold>

    /**
     * 页面解绑
     */
    @Override
    public void onDestroyView() {
        // Calls super first, then unbind; from then on every view field, and so every getter
        // below, yields null until the next onCreateView.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 返回键Key监听
     * @param keyCode 键码
     * @param event 事件
     * @return 是否不是返回键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns false only for KEYCODE_BACK; any other code, such as KEYCODE_MENU, gives true,
        // and the event argument is never read.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * ScrollView 滑动监听
     */
    private void setupScrollListener() {
        // The listener passes only the vertical offsets y and oldy, plus the title bar, to
        // TitleAlphaHelper; x and oldx are ignored.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                TitleAlphaHelper.updateTitleAlpha(getContext(), y, oldy,
                        linear_personal_title_base);
            }
        });
    }

    /**
     * 修改个人设置
     */
    private void openUserSetting(){
        // Only onClick calls this, on a tap of the settings entry; the activity is started through
        // getActivity(), so it starts from the host activity rather than from the fragment.
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }



    public static IndexPersonalCenterFragment newInstance(String fragmentTag) {
        Bundle args = new Bundle();
        // The tag goes into the arguments Bundle under key "tag" rather than into a field, so it
        // survives the system recreating the fragment; this class does not read it back.
        args.putString("tag", fragmentTag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        // attachToRoot is false: container only supplies layout parameters and the inflated view
        // is not added to it here.
        rootView = inflater.inflate(
                R.layout.fragment_index_personal_center, container,
                false);
    }

    @Override
    public void initPresenter() {
        presenter = new IndexPersonalCenterPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // Returns the base class's hostActivity field unchanged; this is how the presenter reaches
        // the Activity through the view interface.
        return hostActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view the base class returns, so every @Bind id must be inside it;
        // initListeners and the getters read these fields and need this step done first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    protected void lazyLoad() {
        if (visible && isPrepared) {
            try {
                visible = true;
            } catch (Exception e) {
            }
        }
    }

    /**
     * 加载数据
     */
    @Override
    protected void onVisible() {
        // Loads only while visible is true. The presenter calls run in the order user data, page
        // data, extra data, and the page view is recorded even when presenter is null.
        super.onVisible();
        if (visible) {
            if (presenter != null) {
                presenter.loadUserData();
                presenter.loadPageData();
                presenter.loadExtraData();
            }
            PageStatistics.recordPageView(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visible) {
        }
    }

    @Override
    protected void initListeners() {
        // Only the settings entry gets this fragment as click listener, so onClick sees only that
        // id.
        linear_personal_to_setting.setOnClickListener(this);
        presenter.initView();
        setupScrollListener();
        // isPrepared is set after the views are wired and before lazyLoad, which checks it
        // together with visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onClick(View view) {
        // Ids other than linear_personal_to_setting fall through without action.
        switch (view.getId()) {
            case R.id.linear_personal_to_setting:
                openUserSetting();
                break;
        }
    }

    /**
     * Every getter from here on returns its bound field unchanged, so each returns null before
     * onCreateView binds and after onDestroyView unbinds.
     */
    @Override
    public LinearLayout getActivityBaseLayout() {
        return linear_personal_center_activity_base;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindText() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public TextView getPointNumText() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public TextView getEstimateMonthText() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public RelativeLayout getSignBaseLayout() {
        return relative_sign_base;
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getTkToolsBaseLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public LinearLayout getToolsBaseLayout() {
        return linear_personal_center_tools_base;
    }

    @Override
    public TextView getEstimateTodayText() {
        return tv_personal_module_point_info_estimate_today;
    }

    @Override
    public ImageView getUserLogo() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterText() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getSignRemindText() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }

    /**
     * 页面显示
     */
    @Override
    public void onPageShown() {
        super.onPageShown();
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        if (visible) {
        }
    }
}
