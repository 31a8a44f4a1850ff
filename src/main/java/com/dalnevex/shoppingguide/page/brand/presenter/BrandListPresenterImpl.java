/*
 * Loads the brand rows of one category page and holds the helpers that the brand detail page
 * shares. init attaches a BrandListAdapter and the reload button through initList. loadData sends
 * brand/list with the page's id and hands the rows to the adapter through load. load runs any
 * brand page request on an IO thread and handles its answer on the main thread, keeping the
 * loading layout, the pull-down refresh and the error layout in step. Both helpers are
 * package-private statics that receive every view they touch and keep no state.
 */
package com.dalnevex.shoppingguide.page.brand.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dalnevex.shoppingguide.model.response.BaseResponse;
import com.dalnevex.shoppingguide.net.ApiClient;
import com.dalnevex.shoppingguide.page.brand.BrandListView;
import com.dalnevex.shoppingguide.page.brand.adapter.BrandListAdapter;
import com.dalnevex.shoppingguide.page.brand.model.BrandListItem;
import com.dalnevex.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import static com.dalnevex.shoppingguide.net.RequestParams.encode;
import static com.dalnevex.shoppingguide.net.RequestParams.sign;

/**
 * 品牌列表 => Presenter: the brands of the page's category, as title rows and brand rows.
 */
public class BrandListPresenterImpl implements BrandCategoryPresenter {
    private final BrandListView view;
    private BrandListAdapter adapter;

    public BrandListPresenterImpl(BrandListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // Must run before loadData, which uses the adapter returned here.
        adapter = initList(view.getHostActivity(), view.getRecyclerView(), view.getNetErrorButton(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry is a first load, so the loading layout shows while it runs.
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("", encode("brand/list"));
        // The page id becomes text by concatenation before encoding, so 12 is sent as the encoded
        // "12".
        map.put("cate_id", encode(view.getPageId() + ""));
        load(type, ApiClient.create("http://mapi.guide.example/").fetchBrandList(sign(map, view.getHostActivity())),
                view.getLoadingLayout(), view.getSwipeLayout(), view.getNetErrorLayout(), new Action1<List<BrandListItem>>() {
                    @Override
                    public void call(List<BrandListItem> items) {
                        // The rows replace the ones shown, so a refresh never duplicates them.
                        adapter.setData(items);
                    }
                });
    }

    /** Puts a brand list adapter on a brand page's list, and onReload on its error layout's button. */
    static BrandListAdapter initList(Activity activity, RecyclerView list, Button reload, View.OnClickListener onReload) {
        // A LinearLayoutManager with its default vertical orientation lays the rows out in one
        // column.
        list.setLayoutManager(new LinearLayoutManager(activity));
        BrandListAdapter adapter = new BrandListAdapter(activity);
        list.setAdapter(adapter);
        // This button belongs to the error layout that load shows on failure.
        reload.setOnClickListener(onReload);
        return adapter;
    }

    /**
     * Runs a brand page's request: the loading layout shows on a first load (70004, not on a
     * pull-down's 70001); when the answer comes, the loading and the refresh end and show gets
     * the data, or on failure the error layout shows.
     */
    static <T> void load(int type, Observable<BaseResponse<T>> request, final View loading,
                         final SwipeToLoadLayout swipe, final View error, final Action1<T> show) {
        // Any type other than 70004 skips the loading layout, just as a pull-down refresh does.
        if (type == 70004) {
            loading.setVisibility(View.VISIBLE);
        }
        // Cleared up front, so an old error is not left visible while the new request runs.
        error.setVisibility(View.GONE);
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<T>>() {
                    @Override
                    public void call(BaseResponse<T> response) {
                        loading.setVisibility(View.GONE);
                        // Success and failure both end the loading layout and the refresh, so
                        // neither stays on after the request, whatever its outcome.
                        swipe.setRefreshing(false);
                        // show runs on the main thread, so it can change the adapter directly.
                        show.call(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("BrandListPresenterImpl-load-->" + throwable);
                        loading.setVisibility(View.GONE);
                        swipe.setRefreshing(false);
                        // The adapter keeps the rows it already had; only the error layout is made
                        // visible.
                        error.setVisibility(View.VISIBLE);
                    }
                });
    }
}
