/*
 * Shows one tab of an order list as a vertical, pull-to-refresh list, with the same layout,
 * arguments, lifecycle and loading rules as MyOrderListFragment. It differs only in building a
 * MyOrderListLocalPresenter and in keeping its own activeFlag. newInstance stores the tab bean,
 * index and source in the arguments, initArguments and inflateView read them back, and
 * initRecycler prepares the list and calls lazyLoad for the first load. The presenter is given
 * this fragment and can use the OrderListView getters to reach the bound views and tab data.
 */
package com.dalnevex.shoppingguide.page.point;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.page.point.presenter.MyOrderListLocalPresenter;
import com.dalnevex.shoppingguide.page.point.presenter.OrderListPresenter;
import com.dalnevex.shoppingguide.page.point.bean.OrderTabBean;
import com.dalnevex.shoppingguide.ui.fragment.base.BaseFragment;
import com.dalnevex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dalnevex.shoppingguide.util.log.LogUtil;
import com.dalnevex.shoppingguide.util.intent.NetworkSettingsIntent;
import com.dalnevex.shoppingguide.util.recycler.SpaceItemDecoration;

public class MyOrderListLocalFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, OrderListView {

    /**
     * This is static and separate from MyOrderListFragment.activeFlag, shared by all instances of
     * this class. onResume sets it to 1 and onPause sets it back to 0.
     */
    public static int activeFlag = 0;
    private OrderListPresenter presenter;
    private String tabName;
    private String pageFrom;
    /**
     * Non-null from the start, so getTabBean returns an empty bean until the arguments replace it.
     */
    private OrderTabBean tabBean = new OrderTabBean();
    private LinearLayoutManager layoutManager;
    private int pageIndex, currentPage = 0;

    /**
     * Package-private so the same-package binder can assign it; null until ButterKnife.bind runs
     * in onCreateView and again after onDestroyView unbinds.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerOrderList;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * 初始化创建事件的方法
     */
    public static MyOrderListLocalFragment newInstance(OrderTabBean page, int index, String pageFrom) {
        // The keys "page_obj", "page_index" and "page_from" must be read back under exactly these
        // names, and the arguments Bundle survives the fragment being recreated.
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", page);
        bundle.putInt("page_index", index);
        bundle.putString("page_from", pageFrom);
        MyOrderListLocalFragment fragment = new MyOrderListLocalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 绑定按钮（例行操作）
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * 1-获取参数
     */
    @Override
    protected void initArguments() {
        super.initArguments();
        // Reads once per instance, because tabName is non-null after the first pass. If the bean's
        // tab name is null, the reads simply repeat. A fragment built without newInstance has null
        // arguments and throws here.
        if (tabName == null) {
            tabBean = (OrderTabBean) getArguments().getSerializable("page_obj");
            tabName = tabBean.getTabName();
            pageIndex = getArguments().getInt("page_index");
            pageFrom = getArguments().getString("page_from");
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        if (isVisible) {

        }
    }

    /**
     * 延时加载
     */
    @Override
    protected void lazyLoad() {
        LogUtil.debug("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisible);
        // isPrepared becomes true only in initRecycler and isVisible comes from BaseFragment. So a
        // call made while the tab is hidden does nothing, and one made after it becomes visible
        // proceeds.
        if (isVisible && isPrepared) {
            //页面已经初始化 && recyclerview必须已经实例化 && 未加载过数据
            if (recyclerOrderList != null && recyclerOrderList.getAdapter() == null && getActivity() != null) {
                presenter.reset();
                presenter.loadData(70004);
            }
        }
    }

    @Override
    public void createPresenter() {
        presenter = new MyOrderListLocalPresenter(this);
    }

    /**
     * 跳转网络设置界面
     */
    public void initNetSettingButton() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkSettingsIntent.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public BetterRecyclerView getRecyclerOrderList() {
        return recyclerOrderList;
    }

    /**
     * 2-填充布局
     */
    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_order_list, container, false);
        // Overwrites the fields initArguments may already have set, without its guard, from the
        // same keys and Bundle.
        tabBean = (OrderTabBean) getArguments().getSerializable("page_obj");
        tabName = tabBean.getTabName();
        pageIndex = getArguments().getInt("page_index");
        pageFrom = getArguments().getString("page_from");
    }

    /**
     * 3-初始化控件
     */
    @Override
    protected void initRecycler() {
        recyclerOrderList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerOrderList.setLayoutManager(layoutManager);
        recyclerOrderList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10026, 0));
        // Set before lazyLoad so its isPrepared check can pass; if the tab is already visible, the
        // first load starts from this call.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        initNetSettingButton();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reaches here because initRecycler sets this fragment as the layout's
        // OnRefreshListener; no reset() precedes this loadData(70001), unlike the first load.
        presenter.loadData(70001);
    }

    @Override
    public OrderTabBean getTabBean() {
        return tabBean;
    }

    @Override
    public String getTabName() {
        return tabName;
    }

    @Override
    public String getPageFrom() {
        return pageFrom;
    }

    /**
     * 反注册控件事件（例行操作）
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound field is null, so callers of the view getters must not use them
        // until the view is bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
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
    public void onResume() {
        super.onResume();
        activeFlag = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        activeFlag = 0;
    }
}
