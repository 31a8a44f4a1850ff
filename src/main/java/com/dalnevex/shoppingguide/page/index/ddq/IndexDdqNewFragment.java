/*
 * Hosts the rush-buy page. createContentView inflates the layout and stores the coordinator, app
 * bar and floating-button views in static fields, so list fragments can reach them through static
 * getters. initListeners needs those views first: it records the app bar's vertical offset in the
 * static scrollOffset, marks the fragment prepared and calls lazyLoad. lazyLoad asks the presenter
 * for pages only while visible, prepared and before the pager has an adapter. onDestroyView clears
 * the statics again.
 */
package com.dalnevex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.dalnevex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.dalnevex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dalnevex.shoppingguide.ui.widget.HackyViewPager;
import com.dalnevex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.dalnevex.shoppingguide.util.log.LogUtil;
import com.dalnevex.shoppingguide.util.statistics.PageStatistics;

/**
 * explain：抢购页 fragment 封装
 *        记录 AppBar 滚动偏移；
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {

    /**
     * Created in initPresenter; lazyLoad dereferences it, so initPresenter has to run before the
     * first lazyLoad.
     */
    private IndexDdqPresenter presenter;

    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Static so IndexDdqNewListFragment can read it directly; each createContentView overwrites it
     * with the newest instance's view, and onDestroyView sets it to null.
     */
    public static  CoordinatorLayout coordinatorLayout;
    public static   AppBarLayout appBarLayout;
    //悬浮按钮
    private static  RelativeLayout relativeFloatBtn;
    /**
     * The floating-button statics are filled in createContentView, so reading them earlier or
     * after onDestroyView gives null.
     */
    private static  LinearLayout linearFloatBtnNum;
    private static  LinearLayout linearFloatBtnToTop;
    private static  TextView tvFloatBtnNumCurrent;
    private static  TextView tvFloatBtnNumTotal;

    //appbar 滚动偏移
    public static int scrollOffset = 0;




    /**
     * Returns false for the back key code and true for every other key code.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    /**
     * Each static getter hands out the view from the latest createContentView, or null before it
     * or after onDestroyView.
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }


    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }




    /**
     * The tag goes into the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    protected void lazyLoad() {

        // visible comes from the base class, and isPrepared is only set at the end of
        // initListeners, so calls before the views and listeners exist do nothing.
        if (visible && isPrepared) {
            try {
                // Once the pager has an adapter, later visible passes skip loadPages, so a page
                // that has already been built is not loaded again.
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadPages();
                }
            } catch (Exception e) {
                // Any exception from the presenter is logged and swallowed, so a failed load
                // leaves the page unloaded rather than crashing the host.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records the page view with an empty page name.
        PageStatistics.recordPageView(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (isPageHidden) {

        }
    }

    @Override
    protected void initListeners() {

        // Dereferences the static appBarLayout, so createContentView must already have run for
        // this instance.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when fully expanded and a negative value as it collapses;
                // for example, after collapsing 120 px this stores -120, which the list fragment's
                // touch handler reads as not fully expanded.
                scrollOffset = verticalOffset;
            }
        });


        // The flag is set only after the listener is attached, and then lazyLoad runs, so no page
        // load starts before offset tracking is in place.
        isPrepared = true;
        lazyLoad(); // 监听器设置完成后，可以加载 fragment
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container does not get the view here; it only supplies the
        // layout params.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);

        //悬浮按钮
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);

        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);


        // These two views are what IndexDdqNewListFragment expands and reads while the user drags
        // a list down.
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);

    }


    @Override
    public void initPresenter() {

        // The presenter receives this fragment as its IndexDdqView and works on the views through
        // that interface.
        presenter = new IndexDdqPresenterImpl(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields through the generated binder's unbind.
        ButterKnife.unbind(this);
        // the static views go with the view, so that they keep no dead activity
        coordinatorLayout = null;
        // The static fields are cleared right after the bound fields, for the reason given in the
        // comment above.
        appBarLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    }


    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        // The child manager nests the pager's fragments inside this fragment, so their lifecycle
        // follows this page, not the activity.
        return getChildFragmentManager();
    }

    @Override
    public RelativeLayout getRelativeTabBar() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecyclerIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getHackyViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

}
