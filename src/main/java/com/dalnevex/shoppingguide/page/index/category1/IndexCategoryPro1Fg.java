/*
 * Shows the first level of a product category screen: a vertical tab strip of top categories
 * beside a vertical pager whose pages hold each category's title, banner and subcategory entries,
 * plus a search box prefilled with a hot keyword. Once the fragment is visible and its layout is
 * prepared, lazyLoad fills the search box from IndexHomePresenter's list and, if the pager has no
 * adapter yet, loadCategories fetches the category tree on an IO thread and builds matching tab
 * and page lists on the main thread. The tab strip, pager, adapter and activity sit in static
 * fields so the static setters can reach them, and are cleared in onDestroyView. Tab and pager
 * selection follow each other by index.
 */
package com.dalnevex.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dalnevex.shoppingguide.net.ApiClient;
import com.dalnevex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.dalnevex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.dalnevex.shoppingguide.page.index.category1.adapter.CategoryPagerAdapter;
import com.dalnevex.shoppingguide.page.index.category1.adapter.CategoryTabAdapter;
import com.dalnevex.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.dalnevex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.dalnevex.shoppingguide.page.index.category1.widget.vertical.VerticalPageTransformer;
import com.dalnevex.shoppingguide.page.index.category1.widget.vertical.XVerticalViewPager;
import com.dalnevex.shoppingguide.page.index.category1.widget.verticaltablayout.TabView;
import com.dalnevex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.dalnevex.shoppingguide.page.index.home1.presenter.IndexHomePresenter;
import com.dalnevex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dalnevex.shoppingguide.util.common.DensityUtil;
import com.dalnevex.shoppingguide.util.log.LogUtil;
import com.dalnevex.shoppingguide.util.intent.IntentUtil;
import com.dalnevex.shoppingguide.util.statistics.PageStatistics;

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
 * 商品分类第一层
 */

public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener {

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Static so setCategoryTabs can give it to the tab adapter; it also supplies the fragment
     * manager and resources in loadCategories, and is set in createContentView before lazyLoad
     * runs there.
     */
    static FragmentActivity activity;
    /**
     * Keyword chosen by loadHotSearch and handed to the search screen on click; it stays null
     * until loadHotSearch has run.
     */
    Goods_Search_Hot_New hotSearch;

    static VerticalTabLayout tabLayout;
    static XVerticalViewPager viewPager;
    /**
     * Replaced by a new empty adapter on every loadCategories call and filled later by
     * setCategoryPages.
     */
    static CategoryPagerAdapter categoryAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void lazyLoad() {
        // Does nothing until both flags hold; createContentView sets isPrepared after inflating
        // the layout, so the views used below exist.
        if (visible && isPrepared) {
            // 载入搜索热词
            loadHotSearch();
            // 载入分类
            try {
                // loadCategories installs an adapter before its request returns, so this check
                // loads categories once per view; further loads come from onRefresh or the reload
                // button. Any exception is only logged.
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }

        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view each time onVisible runs.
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
        // 跳转到专用搜索页面
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever loadHotSearch chose, which is an empty placeholder object when
                // no word had assign 1.
                IntentUtil.start(activity, "intent_search_from_normal_start", hotSearch);
            }
        });

        // Uses the static tabLayout and viewPager, so createContentView must have assigned them
        // first.
        bindTabAndPageListeners();

    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // tabLayout and viewPager are looked up here by id and stored statically rather than
        // bound, so the static setters can reach them.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);
        //初始化控件
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (XVerticalViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);

        //实例化页面转场效果
        viewPager.setPageTransformer(false, new VerticalPageTransformer());
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // Both assignments must precede lazyLoad: loadCategories reads activity and lazyLoad
        // checks isPrepared.
        activity = getActivity();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh rebuilds everything: a new adapter, the loading view, and a fresh
        // request.
        loadCategories();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // the static views go with the view, so that they keep no dead activity
        activity = null;
        tabLayout = null;
        viewPager = null;
        categoryAdapter = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 设置分类第一层tab列表
     *
     * @param categoryLevel1List 第一层分类
     */
    public static void setCategoryTabs(List<CategoryLevel1> categoryLevel1List) {
        // Tabs are 45 dp high, converted to pixels for the screen density, and a new adapter
        // replaces any earlier tabs. List order fixes the tab indexes, which must line up with the
        // page order given to setCategoryPages.
        tabLayout.setTabHeight(DensityUtil.dpToPx(45.0F));
        CategoryTabAdapter tabAdapter = new CategoryTabAdapter(activity,categoryLevel1List);
        tabLayout.setTabAdapter(tabAdapter);
    }

    /**
     * 设置分类第二层页面数据
     *
     * @param categoryLevel2List 每个第一层分类对应的第二层数据
     */
    public static void setCategoryPages(List<CategoryLevel2Base> categoryLevel2List) {
        // Skipped when onDestroyView has already cleared the adapter, for example when the
        // response arrives after the view is gone.
        if (categoryAdapter != null)
            categoryAdapter.setData(categoryLevel2List);
    }

    /*********************************** 内部功能方法 ***************************************/
    private void loadHotSearch() {
        if (tvSearch != null) {
            // 热门搜索词
            List<Goods_Search_Hot_New> hotSearchList = IndexHomePresenter.hotSearchList;
            LogUtil.i("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());

            hotSearch = new Goods_Search_Hot_New();
            // The loop keeps scanning, so the last word with assign 1 wins: for assign values 0,
            // 1, 1 the third word is chosen. If none matches, the fresh object from the line above
            // is kept, so hotSearch is non-null afterwards.
            for (Goods_Search_Hot_New hotSearchWord : hotSearchList) {
                if (hotSearchWord.getAssign() == 1)
                    hotSearch = hotSearchWord;
            }
            String name = hotSearch.getName();
            // A null or empty name clears the box instead of leaving an older keyword.
            if (!TextUtils.isEmpty(name))
                tvSearch.setText(name);
            else
                tvSearch.setText("");
        }
    }

    /**
     * 绑定分类列表tab和页面的联动事件
     */
    private void bindTabAndPageListeners() {
        // Tab i shows page i and page i selects tab i, which relies on loadCategories building
        // both lists with the same index per category.
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, final int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {
            }
        });
        viewPager.setOnPageChangeListener(new XVerticalViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadCategories() {
        // The content area stays hidden from here until a successful response.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);

        List<CategoryLevel2Base> pageDataList = new ArrayList<>();

        // The new empty adapter is set at once, so viewPager.getAdapter() is non-null from here on
        // and lazyLoad will not load again; the pages arrive later through setCategoryPages.
        categoryAdapter = new CategoryPagerAdapter(activity.getSupportFragmentManager(), pageDataList);
        viewPager.setAdapter(categoryAdapter);
        // Pages sit 80 dp apart, converted to pixels, with the gap painted in the white colour
        // resource.
        viewPager.setPageMargin(DensityUtil.dpToPx(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));

        // Hides any earlier error view, so a retry from showErrorView's button starts from the
        // loading state.
        linearErrorReload.setVisibility(View.GONE);

        // Each parameter value is encoded, then the whole map is signed with the activity before
        // the call.
        Map<String, Object> map = new HashMap<>();
        map.put("", encode("home/agg-class"));
        map.put("type", encode("0"));
        // The request runs on an IO thread and both callbacks run on the main thread, where they
        // change views.
        ApiClient.create("http://mapi.guide.example/")
                .fetchCategories(sign(map, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro categoryBean) {
                        LogUtil.i("IndexCategoryProFragment--call---->" + categoryBean.getStatus());
                        if (categoryBean != null) {
                            List<ResponseCategoryPro.DataBean> dataBeans = categoryBean.getData();
                            List<CategoryLevel1> categoryLevel1List = new ArrayList<>();
                            List<CategoryLevel2Base> categoryLevel2List = new ArrayList<>();

                            // Each top category i yields one tab and one page in the same order,
                            // so tab index, page index and parentPosition all equal i.
                            for (int i = 0; i < dataBeans.size(); i++) {
                                ResponseCategoryPro.DataBean dataBean = dataBeans.get(i);

                                // 分类第一层列表
                                CategoryLevel1 categoryLevel1 = new CategoryLevel1();
                                categoryLevel1.setC_id(dataBean.getCid());
                                categoryLevel1.setTitle(dataBean.getName());
                                categoryLevel1List.add(categoryLevel1);

                                // 分类第二层列表
                                String parentName = dataBean.getName();
                                // Page entries go in a fixed order: a title entry if the name is
                                // non-empty, a banner entry if a banner is set, then one entry per
                                // sub-class. A named category with a banner and three sub-classes
                                // gives five entries, all with parentPosition i and the parent's
                                // cid; without a name the page gets no id, no name and no title
                                // entry.
                                CategoryLevel2Base categoryLevel2Base = new CategoryLevel2Base();
                                List<CategoryLevel2> categoryLevel2SubList = new ArrayList<>();
                                // 分类标题
                                if (!TextUtils.isEmpty(parentName)) {
                                    categoryLevel2Base.setC_id(dataBean.getCid());
                                    categoryLevel2Base.setC_name(parentName);

                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    // Item type 4 marks the title entry, 2 the banner and 1 each
                                    // sub-class; the title and banner reuse the parent's jump type
                                    // and value.
                                    categoryLevel2.setItem_type(4);
                                    categoryLevel2.setTitle(dataBean.getName());
                                    categoryLevel2.setJump_type(dataBean.getJump_type());
                                    categoryLevel2.setJump_value(dataBean.getJump_value());
                                    categoryLevel2SubList.add(categoryLevel2);
                                }

                                // Banner
                                String pic = dataBean.getBanner();
                                if (!TextUtils.isEmpty(pic)) {
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    categoryLevel2.setItem_type(2);
                                    categoryLevel2.setTitle(dataBean.getName());
                                    categoryLevel2.setPic(pic);
                                    categoryLevel2.setJump_type(dataBean.getJump_type());
                                    categoryLevel2.setJump_value(dataBean.getJump_value());
                                    categoryLevel2SubList.add(categoryLevel2);
                                }

                                // 子分类

                                List<ResponseCategoryPro.DataBean.SubClassBean> subClassBeanList = dataBean.getSub_class();
                                for (ResponseCategoryPro.DataBean.SubClassBean subClassBean : subClassBeanList) {
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    // Sub-class entries take their own name, icon and jump target
                                    // but keep the parent's cid.
                                    categoryLevel2.setItem_type(1);
                                    categoryLevel2.setTitle(subClassBean.getName());
                                    categoryLevel2.setPic(subClassBean.getIcon());
                                    categoryLevel2.setJump_type(subClassBean.getJump_type());
                                    categoryLevel2.setJump_value(subClassBean.getJump_value());
                                    categoryLevel2SubList.add(categoryLevel2);
                                }

                                categoryLevel2Base.setCategoryLevel2(categoryLevel2SubList);
                                categoryLevel2List.add(categoryLevel2Base);

                            }

                            // 隐藏加载框，显示分类列表
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);

                            // 在ViewPager中显示数据
                            setCategoryTabs(categoryLevel1List);
                            // Fills whichever adapter categoryAdapter holds now: the one made at
                            // the start of this call, unless a newer call or onDestroyView has
                            // replaced or cleared it.
                            setCategoryPages(categoryLevel2List);

                        } else {
                            // A null response is treated like a request error.
                            showErrorView();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and parse errors end in the same error view, with its retry
                        // button.
                        showErrorView();
                        LogUtil.i("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });

    }

    private void showErrorView() {
        // Returns without changes when unbind has already cleared the views, e.g. when the error
        // arrives after onDestroyView.
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);

            // The content area is still invisible from loadCategories, so only the error view
            // shows.
            linearErrorReload.setVisibility(View.VISIBLE);
            // 点击重新加载
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retrying goes through loadCategories, which hides this view again and
                    // installs a new adapter.
                    loadCategories();
                }
            });
        }
    }

}
