/*
 * Hosts a home tab with a top navigation list, a tab strip and a view pager inside a
 * pull-to-refresh layout. Loading, refreshing and push jumps go to an IndexNinePresenter, which
 * reaches the views through the IndexNineView getters. createContentView inflates the layout and
 * keeps the refresh, coordinator and app bar layouts in static fields. initListeners then adds the
 * tab strip, finds the floating button views, ties refresh to the app bar offset and starts the
 * first load. The static views and presenter are null until those steps run and are cleared again
 * in onDestroyView.
 */
package com.dalnevex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.aapush.bean.IntentDataBean;
import com.dalnevex.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.dalnevex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dalnevex.shoppingguide.ui.widget.HackyViewPager;
import com.dalnevex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dalnevex.shoppingguide.util.intent.NetworkSettingsIntent;
import com.dalnevex.shoppingguide.util.log.LogUtil;
import com.dalnevex.shoppingguide.util.statistics.PageStatistics;

public class IndexNineNewFragment extends BaseChildFragment implements
        View.OnClickListener, OnRefreshListener, IndexNineView {

    // fragment view
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    private CustomTabLayout tabLayout;
    // loading layout
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    // net error layout
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    // swipe refresh layout
    public static SwipeToLoadLayout swipeLayout;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Holds the last vertical offset reported by the app bar. It is 0 when the bar is fully
     * expanded and negative as it scrolls up, e.g. -120 after it moves up 120 pixels; it starts at
     * 0.
     */
    public static int appBarOffset = 0;
    // float btn layout
    private static RelativeLayout floatBtnLayout;
    // float num layout
    private static LinearLayout floatNumLayout;
    // float to top layout
    private static LinearLayout floatToTopLayout;
    // float num current num
    private static TextView floatNumCurrentText;
    // float num total num
    private static TextView floatNumTotalText;
    //    App PUSH
    private String pendingUrl = "";
    /**
     * onNewIntent sets this when a push carries a URL and clears it right after the presenter
     * jumps, so it is only true during that call.
     */
    private boolean hasPendingUrl = false;
    //    presenter
    private static IndexNinePresenter presenter;

    //    tag
    public static IndexNineNewFragment newInstance(String tag) {
        // The tag goes into the arguments Bundle because Android restores a fragment's arguments
        // when it recreates the fragment.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true for every key code except KEYCODE_BACK, e.g. false for the back key and true
     * for a volume key.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * These static getters return null before initListeners has run and after onDestroyView has
     * cleared the fields.
     */
    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void createContentView(LayoutInflater inflater,
                                     ViewGroup container,
                                     Bundle savedInstanceState) {
        // The three views found here must exist before initListeners runs, because it registers
        // listeners on swipeLayout and appBarLayout.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initListeners() {
        // The tab strip layout is inflated into indicatorBase before the lookup below, so
        // custom_smart_text_tab must come from layout_indicator_tab_nine_new.
        indicatorBase.addView(
                LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new,
                        indicatorBase,
                        false)
        );
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        swipeLayout.setOnRefreshListener(this);
        // Refresh starts disabled; the offset listener below switches it on only while the app bar
        // is fully expanded.
        swipeLayout.setRefreshEnabled(false);
        //        float btn view
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatNumCurrentText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotalText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        //        record appBarLayout offset
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout,
                                        int verticalOffset) {
                appBarOffset = verticalOffset;
                // Refresh is allowed only at offset 0 or above. At, say, -40 the bar is partly
                // collapsed, and a downward drag then does not start a refresh.
                if (appBarOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });
//        load initial data
        isPrepared = true;
        // isPrepared is set first because lazyLoad does nothing until both isPrepared and visible
        // are true.
        lazyLoad();
        setNetErrorClickListener();
    }


    @Override
    public void initPresenter() {
        // lazyLoad, onRefresh and onNewIntent all call through this shared presenter, so it must
        // exist before they run.
        presenter = new IndexNinePresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the page is visible and its views are ready, and only while the pager
        // has no adapter, so showing the page again does not reload a filled pager. Any exception
        // from this block is caught and ignored.
        if (visible && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onRefresh() {
        // swipeLayout calls this, and it only offers a refresh while the app bar offset is 0 or
        // above.
        presenter.refresh();
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        // The intent is acted on only when both the source-type string and the serialized
        // IntentDataBean are present; otherwise nothing is stored.
        if (intentFromType != null && intentBean != null) {
            pendingUrl = intentBean.getUrl();
            hasPendingUrl = true;
            LogUtil.debug("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + pendingUrl);
            if (hasPendingUrl) {
                // The jump happens at once, so hasPendingUrl is back to false before onNewIntent
                // returns.
                presenter.jumpPage(pendingUrl);
                hasPendingUrl = false;
            }
        }
    }

    @Override
    public FragmentManager getChildManager() {
        // Fragments added through the child manager are nested in this fragment and are destroyed
        // with it.
        return getChildFragmentManager();
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatistics.recordPageView(getContext(), "");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageHidden) {
        }
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
    }

    @Override
    public void onResumeVisible() {
        super.onResumeVisible();
    }

    public void setNetErrorClickListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity supplies the context here, so the click must arrive while the
                // fragment is attached.
                NetworkSettingsIntent.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;

    }

    @Override
    public Activity obtainActivity() {
        // hostActivity is the field inherited from BaseChildFragment, not a getActivity() lookup.
        return hostActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the ViewBinder's unbind, which nulls the seven bound fields. The static fields
        // below are not covered by it and are cleared by hand.
        ButterKnife.unbind(this);
        // the static views and presenter go with the view, so that they keep no dead activity
        swipeLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        floatBtnLayout = null;
        floatNumLayout = floatToTopLayout = null;
        floatNumCurrentText = floatNumTotalText = null;
        presenter = null;
    }
}
