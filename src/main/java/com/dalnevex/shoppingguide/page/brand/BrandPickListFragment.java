/*
 * Shows one page of the brand list, loading its data through a presenter only once the page is
 * both visible and has its views ready. newInstance stores the page id, name, index and source as
 * arguments. initRecycler reads them, marks the page prepared and calls lazyLoad, which inits the
 * presenter and loads with 70004 unless the list already has an adapter. Pull-to-refresh reloads
 * with 70001, the presenter reaches the views through the BrandListView getters, and onResume and
 * onPause toggle the shared visible flag.
 */
package com.dalnevex.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.page.brand.presenter.BrandCategoryPresenter;
import com.dalnevex.shoppingguide.page.brand.presenter.BrandListPresenterImpl;
import com.dalnevex.shoppingguide.ui.fragment.base.BaseFragment;
import com.dalnevex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dalnevex.shoppingguide.util.intent.NetworkSettingsIntent;
import com.dalnevex.shoppingguide.util.log.LogUtil;

/**
 * 品牌汇 => 品牌列表
 */
public class BrandPickListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, BrandListView {

    /**
     * Static, so one value is shared by every instance. onResume sets it to 1 and onPause sets it back to 0.
     */
    public static int visible = 0;

    /**
     * Read from the page_index argument; it is 1 when the argument is missing.
     */
    private int pageIndex;
    // 分类页面
    private int pageId;
    /**
     * Also serves as the marker onVisible checks: while it is null, the page fields are read again
     * from the arguments.
     */
    private String pageName;
    /**
     * Set only in initRecycler; onVisible does not read it again.
     */
    private String pageFrom;

    // 刷新列表相关控件
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;

    // 网络连接提示相关控件
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    // 导航相关控件
    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;
    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;

    private int pageNumber = 0;

    /**
     * Declared as BrandCategoryPresenter but filled by createPresenter with a
     * BrandListPresenterImpl built on this fragment; lazyLoad and onRefresh both use it.
     */
    private BrandCategoryPresenter presenter;

    /**
     * @param pageId   页面ID
     * @param pageName 页面名称
     * @param position 页面所在索引
     * @param pageFrom 页面来源
     */
    public static BrandPickListFragment newInstance(int pageId, String pageName, int
            position, String pageFrom) {
        // The values are stored as arguments rather than fields. The keys must match the ones read
        // in initRecycler and onVisible.
        Bundle bundle = new Bundle();
        bundle.putInt("page_id", pageId);
        bundle.putString("page_name", pageName);
        bundle.putInt("page_index", position);
        bundle.putString("page_from", pageFrom);
        BrandPickListFragment fragment = new BrandPickListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class creates the root view, and the @Bind fields are bound to it here. They
        // stay valid until onDestroyView unbinds them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * 页面可见时
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // Nothing happens until the base class reports the fragment initialized. If pageName is
        // still null, for example because the page_name argument was null, the id, name and index
        // are read again with the same defaults as initRecycler.
        if (isInitialized) {
            LogUtil.debug("BrandPickListFragment--onVisible--pageName-->" + pageName);
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                pageIndex = getArguments().getInt("page_index", 1);
            }
        }
    }

    /**
     * 页面不可见时
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    protected void lazyLoad() {
        LogUtil.debug("BrandPickListFragment-lazyLoad-isVisible-->" + isVisible);
        // 页面可见且视图已创建时才加载
        if (isVisible && isPrepared) {
            try {
                // Adapter 不为空或宿主 Activity 为空时，不进行初始化
                if (recyclerList.getAdapter() != null || activity == null) {
                    return;
                }
                // 初始化 Presenter 中 View数据
                presenter.init();
                // Same codes as the detail page: 70004 for the first load, 70001 for a refresh.
                // An exception from the load is logged here.
                presenter.loadData(70004);
            } catch (Exception e) {
                LogUtil.error("BrandPickListFragment-lazyLoad-error-->" + e.toString());
            }

        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the inflated layout in the base class's rootView without attaching it to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    @Override
    protected void initRecycler() {
        // The arguments must have been set, as newInstance does, or getArguments returns null and
        // this line throws. Missing keys give -1 for the id and 1 for the index.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        pageFrom = getArguments().getString("page_from");
        // isPrepared must be true before lazyLoad runs, or its gate fails and nothing loads. Since
        // lazyLoad catches its own exceptions, the listener setup below still runs.
        isPrepared = true;
        lazyLoad();
        // 设置下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 网络连接提示
        bindNetSettingClick();

    }

    /**
     * Calls the presenter directly, without lazyLoad's visibility and adapter checks.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    @Override
    public void createPresenter() {
        presenter = new BrandListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerList;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getPageFrom() {
        return pageFrom;
    }

    @Override
    public ImageView getBackgroundImage() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getBrandRecycler() {
        return recycler_brand_bac;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getNetErrorButton() {
        return btnErrorReload;
    }

    /**
     * 绑定网络错误界面，设置网络的点击事件
     */
    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens network settings with the fragment's getActivity, not the activity field
                // that getHostActivity returns.
                NetworkSettingsIntent.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With several instances, whichever onResume or onPause ran last decides the value.
        visible = 1;
    }



    @Override
    public void onPause() {
        super.onPause();
        visible = 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

}
