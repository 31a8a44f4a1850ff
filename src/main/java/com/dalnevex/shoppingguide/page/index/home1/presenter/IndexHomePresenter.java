package com.dalnevex.shoppingguide.page.index.home1.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dalnevex.shoppingguide.net.ApiClient;
import com.dalnevex.shoppingguide.page.index.home1.IndexHomeView;
import com.dalnevex.shoppingguide.page.index.home1.bean.IndexHomeTabBean;
import com.dalnevex.shoppingguide.ui.fragment.GoodsListFragment;
import com.dalnevex.shoppingguide.ui.fragment.base.BaseFragment;
import com.dalnevex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static com.dalnevex.shoppingguide.net.RequestParams.encode;
import static com.dalnevex.shoppingguide.net.RequestParams.sign;

/**
 * 首页 Presenter
 */
public class IndexHomePresenter {
    /** 热门搜索词, shared with the other pages' search bars. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    private static final String BASE_URL = "http://mapi.guide.example/";
    private final IndexHomeView view;
    private List<IndexHomeTabBean> tabs = new ArrayList<>();
    private final List<BaseFragment> pages = new ArrayList<>();

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    /** Loads the home tabs into the tab strip and the pager, a goods page each; on failure shows the error layout, whose button reloads. */
    public void loadData() {
        final LinearLayout errorReload = view.getErrorReloadLayout();
        errorReload.findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadData());
        ApiClient.create(BASE_URL).fetchHomeTabs(params("home/tabs"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    errorReload.setVisibility(View.GONE);
                    tabs = response.getData();
                    pages.clear();
                    for (IndexHomeTabBean tab : tabs) {
                        pages.add(GoodsListFragment.newInstance(tab.getId()));
                    }
                    view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getFragment().getChildFragmentManager()) {
                        @Override
                        public Fragment getItem(int position) {
                            return pages.get(position);
                        }

                        @Override
                        public int getCount() {
                            return pages.size();
                        }

                        @Override
                        public CharSequence getPageTitle(int position) {
                            return tabs.get(position).getTitle();
                        }
                    });
                    view.getTabLayout().setViewPager(view.getViewPager());
                }, throwable -> {
                    LogUtil.error("IndexHomePresenter-loadData-->" + throwable);
                    errorReload.setVisibility(View.VISIBLE);
                });
    }

    /** The page of the tab at position. */
    public BaseFragment getPage(int position) {
        return pages.get(position);
    }

    /** Fills the category pop-up's grid with the home tabs' titles. */
    public void loadCategoryGrid() {
        List<String> titles = new ArrayList<>();
        for (IndexHomeTabBean tab : tabs) {
            titles.add(tab.getTitle());
        }
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), android.R.layout.simple_list_item_1, titles));
    }

    /** Runs each time the home tab is shown: the login may have changed meanwhile. */
    public void refreshOnVisible() {
        initSignState();
    }

    public void initSearchRecommend() {
    }

    public void initSignState() {
    }

    public void initFloatAd() {
    }

    public void toSearch() {
    }

    public void openUrl(String url) {
    }

    private Map<String, String> params(String route) {
        Map<String, Object> map = new HashMap<>();
        map.put("", encode(route));
        return sign(map, view.getHostActivity());
    }
}
