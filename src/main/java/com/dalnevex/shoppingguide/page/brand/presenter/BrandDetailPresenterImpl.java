/*
 * Loads and shows one brand's detail page. init reads the brand id from the opening intent and
 * sets up the list through BrandListPresenterImpl's shared helpers, so it must run before
 * loadData, which needs both the id and the adapter. Each load sends brand/detail for that id; on
 * success, the brand becomes the list's one brand row and its goods go under it.
 */
package com.dalnevex.shoppingguide.page.brand.presenter;

import android.view.View;

import com.dalnevex.shoppingguide.net.ApiClient;
import com.dalnevex.shoppingguide.page.brand.BrandDetailView;
import com.dalnevex.shoppingguide.page.brand.adapter.BrandListAdapter;
import com.dalnevex.shoppingguide.page.brand.bean.BrandDetailBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

import static com.dalnevex.shoppingguide.net.RequestParams.encode;
import static com.dalnevex.shoppingguide.net.RequestParams.sign;

/**
 * 品牌详情 => Presenter: the header and the goods of the brand that the page was opened with
 * (extra "intent_brand_id").
 */
public class BrandDetailPresenterImpl implements BrandDetailPresenter {
    private final BrandDetailView view;
    private BrandListAdapter adapter;
    private String brandId;

    public BrandDetailPresenterImpl(BrandDetailView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // Read only once, here; loadData's encode calls getBytes on this value, so the intent must
        // carry the extra.
        brandId = view.getActivity().getIntent().getStringExtra("intent_brand_id");
        adapter = BrandListPresenterImpl.initList(view.getActivity(), view.getRecyclerView(), view.getNetErrorButton(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry counts as a first load (70004), so the loading layout shows again.
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("", encode("brand/detail"));
        map.put("brand_id", encode(brandId));
        BrandListPresenterImpl.load(type, ApiClient.create("http://mapi.guide.example/").fetchBrandDetail(sign(map, view.getActivity())),
                view.getLoadingLayout(), view.getSwipeLayout(), view.getNetErrorLayout(), new Action1<BrandDetailBean>() {
                    @Override
                    public void call(BrandDetailBean detail) {
                        // Both calls replace what is shown, so a refresh never adds rows twice.
                        adapter.setData(Collections.singletonList(detail.getBrand()));
                        adapter.setGoods(detail.getGoods());
                    }
                });
    }
}
