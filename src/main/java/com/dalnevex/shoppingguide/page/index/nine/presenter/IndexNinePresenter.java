/*
 * Loads the 9.9 tab's data and shows it twice over: the navigation jumps go into a four-column
 * grid, and the goods tabs become a pager of GoodsListFragments tied to the tab strip. loadData is
 * the single entry point. 70002 shows the loading layout, 70001 refreshes quietly, and a failure
 * offers a retry as a first load. showTabs stores the tabs, so jumpPage can select a tab by cid
 * only after a load has succeeded.
 */
package com.dalnevex.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnevex.shoppingguide.model.JumpBean;
import com.dalnevex.shoppingguide.model.response.BaseResponse;
import com.dalnevex.shoppingguide.net.ApiClient;
import com.dalnevex.shoppingguide.page.index.nine.IndexNineView;
import com.dalnevex.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.dalnevex.shoppingguide.ui.adapter.FragmentTabAdapter;
import com.dalnevex.shoppingguide.ui.fragment.GoodsListFragment;
import com.dalnevex.shoppingguide.util.intent.global.GlobalJumpHelper;
import com.dalnevex.shoppingguide.util.log.LogUtil;
import com.dataoke.shoppingguide.app703638.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import static com.dalnevex.shoppingguide.net.RequestParams.encode;
import static com.dalnevex.shoppingguide.net.RequestParams.sign;

/**
 * 9.9 Tab presenter: loads nine/index into the top navigation and the goods tabs, one
 * {@link GoodsListFragment} per tab.
 */
public class IndexNinePresenter {
    private final IndexNineView view;
    /**
     * Null until the first successful load. jumpPage checks for that.
     */
    private List<NineIndexBean.Tab> tabs;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    /** 70002: the first load, with the loading layout shown; 70001: pull-down refresh. */
    public void loadData(int type) {
        // Captured once, so both callbacks and the grid use the same activity.
        final Activity activity = view.obtainActivity();
        // Any type other than 70002, for example 70001, hides the loading layout and leaves
        // progress to the swipe layout.
        view.getLoadingLayout().setVisibility(type == 70002 ? View.VISIBLE : View.GONE);
        // Hides a previous error before trying again.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("", encode("nine/index"));
        // Requested on the io scheduler and handled on the main thread, where the views are
        // changed.
        ApiClient.create("http://mapi.guide.example/")
                .fetchNineIndex(sign(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<NineIndexBean>>() {
                    @Override
                    public void call(BaseResponse<NineIndexBean> response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        // Ends a pull-down refresh, if one is running.
                        view.getSwipeLayout().setRefreshing(false);
                        showNavigation(activity, response.getData().getNavigation());
                        showTabs(response.getData().getTabs());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexNinePresenter-loadData-->" + throwable);
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A retry counts as a first load, so the loading layout reappears.
                                loadData(70002);
                            }
                        });
                    }
                });
    }

    /**
     * Reloads without the full loading layout.
     */
    public void refresh() {
        loadData(70001);
    }

    /** Selects the tab whose cid the URL's cid parameter names; other URLs (or none) change nothing. */
    public void jumpPage(String url) {
        // For a URL ending in ?cid=12, the tab whose cid is "12" is selected. A URL without the
        // parameter gives a null cid, which equals no cid string.
        String cid = url == null ? null : Uri.parse(url).getQueryParameter("cid");
        for (int i = 0; tabs != null && i < tabs.size(); i++) {
            // There is no break, so when cids repeat the last matching tab is selected.
            if (tabs.get(i).getCid().equals(cid)) {
                view.getViewPager().setCurrentItem(i);
            }
        }
    }

    private void showNavigation(final Activity activity, final List<JumpBean> navigation) {
        RecyclerView recycler = view.getNavigationRecycler();
        // Four navigation items per row.
        recycler.setLayoutManager(new GridLayoutManager(activity, 4));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The base ViewHolder is abstract, hence the empty anonymous subclass around the
                // inflated item.
                return new RecyclerView.ViewHolder(LayoutInflater.from(activity)
                        .inflate(R.layout.item_nine_navigation, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The item view itself is cast to TextView, so item_nine_navigation's root must be
                // a TextView.
                final JumpBean jump = navigation.get(position);
                ((TextView) holder.itemView).setText(jump.getJump_title());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tagged as coming from the 9.9 navigation.
                        GlobalJumpHelper.jump(jump, "nine_navigation", activity);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return navigation.size();
            }
        });
    }

    /**
     * Builds pages and titles in one loop, so they line up by index with the stored tabs.
     */
    private void showTabs(final List<NineIndexBean.Tab> tabs) {
        this.tabs = tabs;
        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (NineIndexBean.Tab tab : tabs) {
            pages.add(GoodsListFragment.newInstance(tab.getCid()));
            titles.add(tab.getName());
        }
        // A new adapter on each load replaces the earlier pages, managed by the page's child
        // fragment manager.
        view.getViewPager().setAdapter(new FragmentTabAdapter(view.getChildManager(), pages, titles));
        // Bound after the adapter so the strip reads the new titles.
        view.getTabLayout().setViewPager(view.getViewPager());
    }
}
