/*
 * Shows the goods of one rush-buy round. newInstance puts the round bean and the page index into
 * the arguments, and inflateView reads them back. initRecycler gives the list a vertical layout
 * manager and spacing, marks the fragment prepared, calls lazyLoad, then attaches pull-to-refresh
 * and a touch listener. lazyLoad starts the first load with code 70004 while pull-to-refresh
 * reloads with 70001. When the user drags down while the parent page's app bar is partly
 * collapsed, the touch listener expands the app bar and blocks refresh, so that pull opens the
 * header instead of reloading.
 */
package com.dalnevex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.RushBuyRoundBean;
import com.dalnevex.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.dalnevex.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.dalnevex.shoppingguide.ui.fragment.base.BaseFragment;
import com.dalnevex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dalnevex.shoppingguide.util.log.LogUtil;
import com.dalnevex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.dalnevex.shoppingguide.util.statistics.PageStatistics;

/**
 * DESC：抢购场次商品列表 Fragment
 * <p>
 * 使用 SwipeToLoadLayout 的下拉刷新效果
 * <p>
 */

public class IndexDdqNewListFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, IndexDdqListView {

    /**
     * Static, so it is shared by all instances: 1 after any instance's onResume, 0 after any
     * instance's onPause, whichever came last.
     */
    public static int pageVisible = 0;
    private IndexDdqListPresenter presenter;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Raw screen coordinates of the previous touch event, kept between calls so each move can be
     * measured against the one before it.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    /**
     * Created in initRecycler; lazyLoad's revisit branch calls findLastVisibleItemPosition on it,
     * which would fail if it were still null.
     */
    private LinearLayoutManager layoutManager;
    private String roundShow;
    /**
     * Starts as an empty bean and is replaced from the arguments in inflateView.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int pageIndex;
    private int currentPage = 0;

    /**
     * The bean travels through putSerializable, so RushBuyRoundBean must be Serializable for the
     * arguments to be saved and restored.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", roundBean);
        bundle.putInt("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageCategory() {
        // Both this and getPageName return null, so code using this view gets no page name or
        // category from this fragment.
        return null;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view that the base class returns, through the generated
        // binder.
        ButterKnife.bind(this, view);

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
    public void onNewIntent(Intent intent) {
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // isVisible is the base class's visibility flag, so statistics are only recorded when the
        // fragment is actually shown.
        if (isVisible) {
            // Reloads the round from the arguments when the field has been cleared; roundShow and
            // pageIndex are refreshed with it.
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");

            }
            PageStatistics.recordPageView(getContext(), "" + roundShow);
            // The page index is reported as one-based, so page index 0 is sent as "1"; string
            // concatenation turns a null roundShow into "null".
            PageStatistics.trackPageEvent(getContext(), "" + (pageIndex + 1)
                    , "", roundShow, "" + roundShow);

        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisible) {
            // This local shadows the roundShow field and reads the name fresh from the current
            // bean.
            String roundShow = roundBean.getRound_show();
            if (roundShow != null) {
            }
        }
    }


    @Override
    protected void lazyLoad() {
        // isInitialized comes from the base class and isPrepared is set in initRecycler, so no
        // load happens before the recycler and layout manager exist.
        if (isInitialized && isPrepared) {
            // Position 1 is sent first; on a revisit it is replaced below by the real last visible
            // position.
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // On the first load both an attached activity and a missing adapter are required;
                // initList has to run before loadList.
                if (activity != null) {
                    presenter.initList();
                    presenter.loadList(70004);
                }
            } else {
                // On a revisit, for example with items 0 to 5 on screen, this sends 5;
                // LinearLayoutManager gives -1 when no item is laid out.
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }


    @Override
    public void createPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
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
    public RelativeLayout getRelativeEmptyBase() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // Forwards to the parent page's static view, so the value is null before the parent
        // creates its content or after it destroys its view.
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public Activity getHostActivity() {
        // activity is the host held by the base class; lazyLoad skips the first load while it is
        // null.
        return activity;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);

        // The "page_obj" argument must be present: if it were missing, getSerializable would give
        // null and getRound_show would throw here.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");

    }

    @Override
    protected void initRecycler() {

        // Tells the RecyclerView that adapter changes don't alter its own size, so it can skip
        // re-measuring itself on item updates.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);

        // 分割线
        SpaceItemDecoration headerVerDeco = new SpaceItemDecoration
                (getActivity().getApplicationContext(),
                        10018, 15);
        recyclerGoodsList.addItemDecoration(headerVerDeco);


        // lazyLoad needs layoutManager, so it is called only after the manager has been set; the
        // refresh and touch listeners are attached afterwards.
        isPrepared = true;
        lazyLoad(); // 首次显示，加载数据


        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Watches drags on the refresh container so a downward pull can expand the parent app bar
        // before a refresh is allowed.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int offsetX = 0;
                int offsetY = 0;
                // Raw coordinates are relative to the screen, so the delta is not thrown off as
                // the touched view itself moves.
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // ACTION_DOWN only sets the baseline, so the first ACTION_MOVE measures
                        // from where the finger went down.
                        lastTouchX = rawX;
                        lastTouchY = rawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        offsetX = rawX - lastTouchX;
                        // For example, a previous y of 400 and a current y of 412 give offsetY 12;
                        // a positive value means the finger is moving down.
                        offsetY = rawY - lastTouchY;

                        lastTouchX = rawX;
                        lastTouchY = rawY;


                        // 下拉时 AppBar 未完全展开则先展开，并暂停下拉刷新
                        if (offsetY > 0) {

                            // A negative scrollOffset means the parent app bar is partly
                            // collapsed; the value comes from the listener in
                            // IndexDdqNewFragment.initListeners.
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                // Refresh stays off until a later downward move happens while
                                // scrollOffset is back at 0, which turns it on again in the branch
                                // below.
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }

                        }

                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);

                        break;
                    case MotionEvent.ACTION_UP:

                        break;


                }

                // Returning false leaves the event unconsumed, so SwipeToLoadLayout still gets the
                // gesture for its own scrolling and refresh.
                return false;
            }
        });

    }


    /**
     * 下拉刷新时重新加载列表
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the list with code 70001, as opposed to 70004 for the first load
        // in lazyLoad.
        presenter.loadList(70001);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the fields that ButterKnife.bind filled in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset to 0 in onPause, so the flag reads 1 only while a list fragment is in the resumed
        // state.
        pageVisible = 1;
    }


    @Override
    public void onPause() {
        super.onPause();
        pageVisible = 0;
    }

}
