/*
 * One brand-list page meant for a pager. newInstance packs its id, name, index and source into
 * arguments, and initRecycler copies them into fields, marks the page prepared and tries lazyLoad.
 * lazyLoad starts BrandListPresenterImpl only when the page is visible and prepared and the list
 * has no adapter yet, and pull-to-refresh reloads with a different code. The presenter reads the
 * views and page values back through the BrandListView getters.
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
 * 品牌分类子页面
 */
public class BrandCategoryListFragment extends BaseFragment
        implements
        OnRefreshListener,
        OnItemClickListener,
        BrandListView {


    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;
    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private BrandCategoryPresenter presenter;
    /**
     * Filled from arguments in initRecycler; missing keys give pageId -1, pageIndex 1 and null
     * strings.
     */
    private int pageIndex;
    private int pageId;
    private String pageName;
    private String pageFrom;
    /**
     * Static, so one value is shared by every instance: each onResume sets 1 and each onPause sets
     * 0, and the last call wins, e.g. page A resumes, page B resumes, then A pauses, leaving 0.
     */
    public static int visibleFlag = 0;

    private int loadedCount = 0;

    /**
     * 创建fragment
     *
     * @param pageId    页面编号
     * @param pageName  页面名称
     * @param pageIndex 页面索引
     * @param pageFrom  页面来源
     */
    public static BrandCategoryListFragment newInstance(int pageId, String pageName, int pageIndex, String pageFrom) {
        // These keys must match the ones read in initRecycler and onVisible.
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putInt("page_index", pageIndex);
        args.putString("page_from", pageFrom);
        BrandCategoryListFragment fragment = new BrandCategoryListFragment();
        // Kept as arguments, so the framework restores them when it recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the returned root; they stay null until this runs and are
        // cleared again in onDestroyView.
        ButterKnife.bind(this, view);//绑定黄油刀到当前界面
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent data) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isInitialized) {
            LogUtil.debug("BrandCategoryListFragment" + "--onVisible--" + "pageName-->" + pageName);

            // A null pageName means the fields were not filled yet, so they are re-read with the
            // same defaults as initRecycler; pageFrom is not re-read here.
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                pageIndex = getArguments().getInt("page_index", 1);
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (isInitialized) {
        }
    }

    /**
     * 延时加载
     */
    @Override
    protected void lazyLoad() {
        LogUtil.debug("BrandCategoryListFragment" + "-" + "lazyLoad-isVisible-->" + isVisible);
        // isPrepared is set in initRecycler, so an earlier call does nothing; the first call that
        // sees both flags true performs the load.
        if (isVisible && isPrepared) {
            try {
                // Once an adapter is set on the list, later calls skip the load, so visibility
                // changes alone do not reload; a null host activity skips it too.
                if (recyclerList.getAdapter() == null && activity != null) {
                    presenter.init();
                    // init runs before this first loadData, which passes 70004, while onRefresh
                    // passes 70001.
                    presenter.loadData(70004);

                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 初始化presenter
     */
    @Override
    public void createPresenter() {
        presenter = new BrandListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return this.activity;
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
        return this.linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return this.linearLoading;
    }

    @Override
    public Button getNetErrorButton() {
        return this.btnErrorReload;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * 绑定网络异常的按钮功能，进入网络设置页面
     */
    public void bindNetSettingButton() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingsIntent.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the page layout in rootView; with attachToRoot false, the container only supplies
        // layout params.
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    @Override
    protected void initRecycler() {
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        pageFrom = getArguments().getString("page_from");

        // Set before lazyLoad so this call can pass its isPrepared check; the refresh listener and
        // the settings button are bound afterwards.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);//下拉
        bindNetSettingButton();//网络重新设置
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Unlike lazyLoad, does not call presenter.init first.
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field after the base teardown; getRecyclerView and the other
        // view getters return null afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleFlag = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleFlag = 0;
    }
}
