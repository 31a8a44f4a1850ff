/*
 * Loads the brand categories and builds the brand page's tabs from them. loadData asks brand/tabs
 * for the categories on an IO thread and handles the answer on the main thread, where showTabs
 * makes one BrandPickListFragment per category and binds the view pager and the tab strip. A
 * failure leaves the error layout visible with a retry button wired back to loadData, so the user
 * can retry until a load succeeds.
 */
package com.dalnevex.shoppingguide.page.brand.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dalnevex.shoppingguide.model.response.BaseResponse;
import com.dalnevex.shoppingguide.net.ApiClient;
import com.dalnevex.shoppingguide.page.brand.BrandPickListFragment;
import com.dalnevex.shoppingguide.page.brand.BrandTabView;
import com.dalnevex.shoppingguide.page.brand.bean.BrandTabBean;
import com.dalnevex.shoppingguide.ui.adapter.FragmentTabAdapter;
import com.dalnevex.shoppingguide.util.log.LogUtil;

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
 * 品牌 => Tab页 Presenter: one tab and one brand list page per brand category; when the
 * categories fail to load, the error layout shows and its button loads them again.
 */
public class BrandActivityPresenterImpl implements BrandPresenter {
    private final BrandTabView view;

    public BrandActivityPresenterImpl(BrandTabView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Hidden first, so a retry from the error button clears the last error before the new
        // request starts.
        view.getNetErrorLayout().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("", encode("brand/tabs"));
        ApiClient.create("http://mapi.guide.example/")
                .fetchBrandTabs(sign(map, view.getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<BrandTabBean>>>() {
                    @Override
                    public void call(BaseResponse<List<BrandTabBean>> response) {
                        showTabs(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("BrandActivityPresenterImpl-loadData-->" + throwable);
                        // Each failure sets the button's listener again, replacing the previous
                        // one, so one tap starts exactly one new load.
                        view.getNetErrorLayout().setVisibility(View.VISIBLE);
                        view.getNetErrorButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }

    private void showTabs(final List<BrandTabBean> tabs) {
        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            // Each page gets the category's id and name, its tab index i and the fixed tag
            // "brand"; an empty list gives no pages and no tabs.
            pages.add(BrandPickListFragment.newInstance(tabs.get(i).getId(), tabs.get(i).getName(), i, "brand"));
            titles.add(tabs.get(i).getName());
        }
        // Each successful load replaces any earlier adapter. The pager gets its adapter before the
        // tab strip is tied to it, so the strip can read the titles from it.
        view.getViewPager().setAdapter(new FragmentTabAdapter(view.getActivity().getSupportFragmentManager(), pages, titles));
        view.getTabLayout().setViewPager(view.getViewPager());
    }
}
