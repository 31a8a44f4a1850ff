package com.dalnevex.shoppingguide.page.brand.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dalnevex.shoppingguide.model.response.BaseResponse;
import com.dalnevex.shoppingguide.net.ApiClient;
import com.dalnevex.shoppingguide.page.brand.BrandPickListFragment;
import com.dalnevex.shoppingguide.page.brand.BrandTabView;
import com.dalnevex.shoppingguide.page.brand.bean.BrandTabBean;
import com.dalnevex.shoppingguide.util.log.LogUtil;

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
        view.getTitleBaseLayout().setVisibility(View.GONE);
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
                        view.getTitleBaseLayout().setVisibility(View.VISIBLE);
                        view.getBackButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }

    private void showTabs(final List<BrandTabBean> tabs) {
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return BrandPickListFragment.newInstance(tabs.get(position).getId(), tabs.get(position).getName(), position, "brand");
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getName();
            }
        });
        view.getTabLayout().setViewPager(view.getViewPager());
    }
}
