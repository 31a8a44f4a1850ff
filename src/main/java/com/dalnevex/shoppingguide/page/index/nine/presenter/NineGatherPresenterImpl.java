/*
 * Shows one tag's goods in a list and drives the float button that sits over it. prepare reads the
 * tag from the host activity's intent, builds the LinearLayoutManager that the scroll callbacks
 * later query, and wires the to-top and reload taps, so it must run before loadData, which sends
 * the tag. loadData sends one signed request for page 1 of the tag and, on the main thread, either
 * puts the goods in a new adapter or shows the reload layout. Both outcomes hide the loading
 * layout and stop the swipe refresh, whichever of the two started.
 */
package com.dalnevex.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.GoodsBean;
import com.dalnevex.shoppingguide.model.response.BaseResponse;
import com.dalnevex.shoppingguide.net.ApiClient;
import com.dalnevex.shoppingguide.page.index.nine.NineGatherView;
import com.dalnevex.shoppingguide.ui.adapter.GoodsListAdapter;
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
 * 9.9 商品列表 presenter: the goods of the page tag (nine/gather) in the list; while the list
 * scrolls the float button shows the last shown and the total count, at rest its to-top part.
 */
public class NineGatherPresenterImpl implements NineGatherPresenter {
    private final NineGatherView view;
    /**
     * Set by prepare from the "intent_tag" extra; every request made by loadData carries it.
     */
    private String tag;
    /**
     * Kept as a field so the scroll listener can ask it for the first and last visible rows.
     */
    private LinearLayoutManager layoutManager;

    public NineGatherPresenterImpl(NineGatherView view) {
        this.view = view;
    }

    @Override
    public void prepare() {
        tag = view.getContextActivity().getIntent().getStringExtra("intent_tag");
        final RecyclerView recycler = view.getGoodsRecycler();
        layoutManager = new LinearLayoutManager(view.getContextActivity());
        recycler.setLayoutManager(layoutManager);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state shows the to-top part; any drag or fling swaps in the count
                // part, so the two never show together.
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                view.getFloatNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                view.getFloatToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The whole float button shows only once the first row has scrolled off; with row
                // 0 at the top it hides.
                view.getFloatBtnLayout().setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                // Positions count from 0, so one is added: with rows 0 to 4 visible in a list of
                // 20, the button reads 5 of 20.
                view.getFloatNumCurrentText().setText(String.valueOf(layoutManager.findLastVisibleItemPosition() + 1));
                view.getFloatNumTotalText().setText(String.valueOf(recyclerView.getAdapter().getItemCount()));
            }
        });
        view.getFloatToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler.scrollToPosition(0);
                // Hidden at once rather than left for a later scroll callback to find position 0.
                view.getFloatBtnLayout().setVisibility(View.GONE);
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reload counts as a first load, so the loading layout comes back while it runs.
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int type) {
        final Activity activity = view.getContextActivity();
        // Only the first load shows the loading layout; a pull-down relies on the swipe layout's
        // own indicator.
        if (type == 70002) {
            view.getLoadingMessageView().setText(R.string.nine_gather_loading);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // The error layout from an earlier failure is hidden before the new request starts.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("", encode("nine/gather"));
        map.put("tag", encode(tag));
        // Only page 1 is ever asked for, so the list never grows by paging.
        map.put("page", encode("1"));
        ApiClient.create("http://mapi.guide.example/")
                .fetchGoods(sign(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<GoodsBean>>>() {
                    @Override
                    public void call(BaseResponse<List<GoodsBean>> response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        // Each success builds a new adapter and replaces the old one, so a
                        // pull-down replaces the whole list rather than adding to it.
                        GoodsListAdapter adapter = new GoodsListAdapter(activity);
                        adapter.setData(response.getData());
                        view.getGoodsRecycler().setAdapter(adapter);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("NineGatherPresenterImpl-loadData-->" + throwable);
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        // The reload layout stays until the next loadData call hides it.
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }
}
