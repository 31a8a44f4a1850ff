/*
 * Loads the goods of one rush-buy round into a DdqGoodsListAdapter and keeps a float button
 * showing the last visible row against the total. initList must run first, since it creates the
 * adapter that loadList fills and updatePosition counts. loadList runs the signed request off the
 * main thread and handles both results on it, hiding the loading and refresh indicators. A failure
 * shows an error layout whose button retries as a first load.
 */
package com.dalnevex.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.GoodsBean;
import com.dalnevex.shoppingguide.model.response.BaseResponse;
import com.dalnevex.shoppingguide.net.ApiClient;
import com.dalnevex.shoppingguide.net.RequestParams;
import com.dalnevex.shoppingguide.page.ddq.adapter.DdqGoodsListAdapter;
import com.dalnevex.shoppingguide.page.index.ddq.IndexDdqListView;
import com.dalnevex.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 抢购场次商品列表 presenter: loads the round's goods and keeps the float button's counts.
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {

    private final IndexDdqListView view;
    /**
     * Stays null until initList runs. updatePosition treats that as zero goods.
     */
    private DdqGoodsListAdapter adapter;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        // Created before the scroll listener is added, so scroll updates always find an adapter.
        adapter = new DdqGoodsListAdapter(view.getHostActivity());
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getRecyclerGoodsList().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Counts are refreshed only on an actual vertical move, not on scroll callbacks
                // that report no change.
                if (dy != 0) {
                    updatePosition(view.getLayoutManager().findLastVisibleItemPosition());
                }
            }
        });
    }

    @Override
    public void loadList(final int type) {
        // Only the first load (70004) shows the full loading layout. A pull-down refresh (70001)
        // relies on the swipe layout's own indicator.
        if (type == 70004) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        // Hides any earlier error before retrying.
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("", RequestParams.encode("ddq/goods"));
        // The request is signed together with the round that the view is showing.
        params.put("round", RequestParams.encode(view.getRoundBean().getRound()));
        // The network work runs on the io scheduler. Both callbacks run on the main thread so they
        // may touch views.
        ApiClient.create("http://mapi.guide.example/")
                .fetchRushBuyGoods(RequestParams.sign(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<GoodsBean>>>() {
                    @Override
                    public void call(BaseResponse<List<GoodsBean>> response) {
                        if (view.getRecyclerGoodsList() == null) {
                            return; // the page's views are gone meanwhile
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        // Replaces the adapter's goods with the response data.
                        adapter.setData(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.error("IndexDdqListPresenterImpl-loadList-->" + e);
                        if (view.getRecyclerGoodsList() == null) {
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                        // The listener is set again on each failure. Retrying passes 70004, so the
                        // loading layout shows again.
                        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadList(70004);
                            }
                        });
                    }
                });
    }

    @Override
    public void updatePosition(int position) {
        int total = adapter == null ? 0 : adapter.getGoodsCount();
        // position is zero-based. With row 9 the last visible of 40 goods, the button reads 10 and
        // 40. It stays hidden while there are no goods.
        view.getRelativeFloatBtn().setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        ((TextView) view.getLinearFloatBtnNum().findViewById(R.id.tv_float_btn_num_current)).setText("" + (position + 1));
        ((TextView) view.getLinearFloatBtnNum().findViewById(R.id.tv_float_btn_num_total)).setText("" + total);
    }
}
