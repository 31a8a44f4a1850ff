/*
 * Shows the signed-in user's collected goods list as a child fragment, and leaves list loading and
 * the manage, select-all, invalid-item and delete controls to a CollectPresenter. ButterKnife
 * fills the @Bind fields in onCreateView, initPresenter creates the presenter, and initListeners
 * wires pull-to-refresh and the login button and starts the first load. The presenter then reaches
 * the views through the CollectView getters. Each time the fragment becomes visible it reloads the
 * list, checks login once per instance and records a page view; after onDestroyView the getters
 * return null.
 */
package com.dalnevex.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.page.favorite.CollectView;
import com.dalnevex.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.dalnevex.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.dalnevex.shoppingguide.page.personal.login.UserLoginActivity;
import com.dalnevex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dalnevex.shoppingguide.util.common.LoginUtil;
import com.dalnevex.shoppingguide.util.log.LogUtil;
import com.dalnevex.shoppingguide.util.statistics.PageStatistics;

import data.cache.DataCache;

/**
 * Implements OnClickListener for the login button, OnRefreshListener for pull-to-refresh, and
 * CollectView so the presenter can drive the screen through this fragment.
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {
    /**
     * Overwritten in initListeners before being written into tvGoodsListTitle. No other shown code
     * reads it.
     */
    private String title = "Title";
    /**
     * The binder in this package assigns these fields directly. They are null before binding and
     * after onDestroyView, and initListeners dereferences several of them, so binding must happen
     * first.
     */
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;

    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    //失效
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    //全选
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;//全选
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    //删除
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    /**
     * Set to true by the first redirectToLoginIfNeeded call whatever the outcome, so the login
     * screen opens automatically at most once per instance. A tap on btn_to_login opens it
     * regardless of this flag.
     */
    private boolean loginChecked = false;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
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
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * A fresh DataCache is created each time createContentView inflates the layout.
     */
    protected DataCache cache;
    /**
     * Stays null until initPresenter runs. initListeners, onRefresh and onVisible all call it, so
     * initPresenter must run before any of them.
     */
    private CollectPresenter presenter;


    /**
     * Set the title and load the list
     */
    @Override
    protected void initListeners() {
        // isPrepared is set before lazyLoad so that lazyLoad's guard can pass.
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        btn_to_login.setOnClickListener(this);
        title = "";
        tvGoodsListTitle.setText(title);
        // Order matters: initLoad prepares the presenter before the LOAD_FIRST request. onVisible
        // issues a separate LOAD_REFRESH each time the fragment is shown.
        presenter.initLoad();
        presenter.loadData(CollectPresenterImpl.LOAD_FIRST);
        lazyLoad();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bind runs on the view the base class returns, so the @Bind fields are filled only after
        // super.onCreateView completes.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        cache = new DataCache();
    }

    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Returns early unless the fragment is both visible and prepared, that is, after
        // initListeners has run.
        if (!visible || !isPrepared)
            return;
        try {
            visible = true;
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks the presenter for a LOAD_REFRESH, the same mode onVisible uses.
        presenter.loadData(CollectPresenterImpl.LOAD_REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super.onDestroyView. It nulls every bound field, so views held by the
        // presenter through the getters are no longer reachable from here.
        ButterKnife.unbind(this);
    }

    private void redirectToLoginIfNeeded() {
        // Trace: on the first call while logged out, UserLoginActivity is started and the flag
        // becomes true. On a later call the method does nothing, even if the user is still logged
        // out.
        if (!loginChecked) {
            boolean userLogin = LoginUtil.isLoggedIn(getContext());
            if (!userLogin) {
                Intent i = new Intent(getHostActivity(), UserLoginActivity.class);
                getHostActivity().startActivity(i);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    @Override
    public Activity getCurrentActivity() {
        return getHostActivity();
    }

    /**
     * click event
     */
    @Override
    public void onClick(View v) {
        // In the shown code only btn_to_login gets this listener, so every other id falls through
        // to default.
        switch (v.getId()) {

            case R.id.btn_to_login:
                // Opens the login screen on every tap, independent of loginChecked.
                getHostActivity().startActivity(new Intent(getHostActivity(), UserLoginActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Stores the tag under the key "tag" in the fragment's arguments bundle, which the framework
     * keeps when it recreates the fragment.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);

        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // When visible, the steps run in order: reload the list, then the one-time login check,
        // then the page-view record.
        if (visible) {
            presenter.loadData(CollectPresenterImpl.LOAD_REFRESH);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            redirectToLoginIfNeeded();
            PageStatistics.recordPageView(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visible) {

            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (visible) {

        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }


    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    //未登陆
    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    //全选
    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    //删除
    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    //管理
    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    //失效
    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    //list
    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }


    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }
}
