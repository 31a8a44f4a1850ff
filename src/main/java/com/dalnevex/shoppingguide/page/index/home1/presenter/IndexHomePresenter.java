/*
 * Drives the home page: it loads the tab list into a pager of GoodsListFragments and builds the
 * category grid from those tabs. It also loads hot search words, the float ad and the sign
 * layouts. Each request is signed through params, runs on the io scheduler and delivers on the
 * main thread, where the view getters are used. tabs and pages are shared state filled by
 * loadData, so loadCategoryGrid and getPage see nothing useful until a load has succeeded.
 * hotWord, set by initSearchRecommend, is what toSearch passes on.
 */
package com.dalnevex.shoppingguide.page.index.home1.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.JumpBean;
import com.dalnevex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dalnevex.shoppingguide.model.response.BaseResponse;
import com.dalnevex.shoppingguide.net.ApiClient;
import com.dalnevex.shoppingguide.page.index.home1.IndexHomeView;
import com.dalnevex.shoppingguide.page.index.home1.bean.IndexFloatAdBean;
import com.dalnevex.shoppingguide.page.index.home1.bean.IndexHomeTabBean;
import com.dalnevex.shoppingguide.ui.fragment.GoodsListFragment;
import com.dalnevex.shoppingguide.ui.fragment.base.BaseFragment;
import com.dalnevex.shoppingguide.util.common.LoginUtil;
import com.dalnevex.shoppingguide.util.intent.IntentUtil;
import com.dalnevex.shoppingguide.util.intent.global.GlobalJumpHelper;
import com.dalnevex.shoppingguide.util.log.LogUtil;
import com.dalnevex.shoppingguide.util.picload.ImageLoader;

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
 * 首页 Presenter
 */
public class IndexHomePresenter {
    /** 热门搜索词, shared with the other pages' search bars. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    private static final String BASE_URL = "http://mapi.guide.example/";
    private final IndexHomeView view;
    /**
     * Replaced as a whole on each successful load. Before that it is empty, so the category grid
     * is empty too.
     */
    private List<IndexHomeTabBean> tabs = new ArrayList<>();
    /**
     * Final and refilled in place, so the pager adapter, which reads it directly, always sees the
     * current pages.
     */
    private final List<BaseFragment> pages = new ArrayList<>();
    /**
     * Null until a hot word with assign 1 arrives. toSearch passes it on as it is.
     */
    private Goods_Search_Hot_New hotWord;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    /** Loads the home tabs into the tab strip and the pager, a goods page each; on failure shows the error layout, whose button reloads. */
    public void loadData() {
        // The reload listener is set before the request, so the button works whichever way the
        // load ends.
        final LinearLayout errorReload = view.getErrorReloadLayout();
        errorReload.findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        ApiClient.create(BASE_URL).fetchHomeTabs(params("home/tabs"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<IndexHomeTabBean>>>() {
                    @Override
                    public void call(BaseResponse<List<IndexHomeTabBean>> response) {
                        // Clears the error from an earlier failed attempt.
                        errorReload.setVisibility(View.GONE);
                        tabs = response.getData();
                        // Cleared first, so a reload after success does not double the pages.
                        pages.clear();
                        for (IndexHomeTabBean tab : tabs) {
                            // One page per tab, in tab order, so position i in pages and tabs
                            // refers to the same tab.
                            pages.add(GoodsListFragment.newInstance(tab.getId()));
                        }
                        // A new adapter on each load makes the pager drop the old page set. Nested
                        // under the host fragment's child manager, the pages live with that
                        // fragment.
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
                        // Bound after the adapter is set, so the strip can read the page count and
                        // titles.
                        view.getTabLayout().setViewPager(view.getViewPager());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexHomePresenter-loadData-->" + throwable);
                        errorReload.setVisibility(View.VISIBLE);
                    }
                });
    }

    /** The page of the tab at position. */
    public BaseFragment getPage(int position) {
        // Throws for a position outside pages, including any position before the first successful
        // load.
        return pages.get(position);
    }

    /** Fills the category pop-up's grid with the home tabs' titles. */
    public void loadCategoryGrid() {
        // Uses the tabs from the latest load, in the same order as the pager.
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

    /** Loads the hot search words into {@link #hotSearchList}; the one with assign 1 shows in the search bar. */
    public void initSearchRecommend() {
        ApiClient.create(BASE_URL).fetchHotSearchWords(params("home/hot_words"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(BaseResponse<List<Goods_Search_Hot_New>> response) {
                        // Replaces the shared static list seen by the other pages, not just this
                        // presenter's copy.
                        hotSearchList = response.getData();
                        for (Goods_Search_Hot_New word : hotSearchList) {
                            // The loop keeps going after a match, so with several assign 1 words
                            // the last one becomes hotWord and the hint.
                            if (word.getAssign() == 1) {
                                hotWord = word;
                                view.getSearchRecommendView().setText(word.getName());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexHomePresenter-initSearchRecommend-->" + throwable);
                    }
                });
    }

    /** Shows the sign layout to a logged-in user, else the not-signed layout. */
    public void initSignState() {
        // Exactly one of the two layouts is visible at a time.
        boolean loggedIn = LoginUtil.isLoggedIn(view.getHostActivity());
        view.getSignLayout().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        view.getNotSignLayout().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
    }

    /** Loads the float ad: its picture shows in the float view, a tap follows its jump, the close area hides it. */
    public void initFloatAd() {
        ApiClient.create(BASE_URL).fetchHomeFloatAd(params("home/float_ad"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<IndexFloatAdBean>>() {
                    @Override
                    public void call(BaseResponse<IndexFloatAdBean> response) {
                        // The ad is captured final so the click listener follows this response's
                        // jump.
                        final IndexFloatAdBean ad = response.getData();
                        ImageLoader.load(view.getHostActivity(), ad.getImage(), view.getFloatContentView());
                        view.getFloatContentView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GlobalJumpHelper.jump(ad.getJump(), "index_float_ad", view.getHostActivity());
                            }
                        });
                        view.getFloatCloseView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                view.getDragFloatView().setVisibility(View.GONE);
                            }
                        });
                        // Shown only after both listeners are set, so the first tap already works.
                        // A failed load leaves the view as it was.
                        view.getDragFloatView().setVisibility(View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexHomePresenter-initFloatAd-->" + throwable);
                    }
                });
    }

    /** Opens search with the recommended word, if any. */
    public void toSearch() {
        IntentUtil.start(view.getHostActivity(), "index_home", hotWord);
    }

    /** Opens the web page at url. */
    public void openUrl(String url) {
        // Wraps the URL in a web-type JumpBean. The trailing null means the jump has no title.
        GlobalJumpHelper.jump(new JumpBean(GlobalJumpHelper.JUMP_WEB, url, null), "push", view.getHostActivity());
    }

    /**
     * Builds the one-entry parameter map for route and signs it with the host activity. Every
     * request here goes through this helper.
     */
    private Map<String, String> params(String route) {
        Map<String, Object> map = new HashMap<>();
        map.put("", encode(route));
        return sign(map, view.getHostActivity());
    }
}
