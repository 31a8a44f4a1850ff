/*
 * Loads the orders of one tab page by page and keeps the list, the loading layout and the refresh
 * state in step. loadData resets to page 1 on 70001, shows the loading layout only on 70004, and
 * subscribes to fetch, which subclasses can replace; results come back on the main thread to show,
 * and errors go to the reload view. show creates the adapter and its scroll listener on the first
 * success, then replaces or appends rows by page. The loading flag and hasMore, which the scroll
 * listener shares, stop it from asking for another page while a load is in flight or after a short
 * page.
 */
package com.dalnevex.shoppingguide.page.point.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnevex.shoppingguide.model.db.Order_Info;
import com.dalnevex.shoppingguide.model.db.User_Info;
import com.dalnevex.shoppingguide.model.response.BaseResponse;
import com.dalnevex.shoppingguide.net.ApiClient;
import com.dalnevex.shoppingguide.net.RequestParams;
import com.dalnevex.shoppingguide.page.point.OrderListView;
import com.dalnevex.shoppingguide.page.point.adapter.OrderListAdapter;
import com.dalnevex.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我的订单: the logged-in user's orders of the page's tab state, from the server, a page at a time
 * (the next one when the last row shows). A failed load shows the error view, whose button loads again.
 */
public class MyOrderListPresenter implements OrderListPresenter {
    /**
     * Also decides hasMore: a page of exactly 10 rows means another page may follow.
     */
    private static final int PAGE_SIZE = 10;
    private final OrderListView view;
    private OrderListAdapter adapter;
    /**
     * Counts from 1; the scroll listener raises it before each further load.
     */
    private int page = 1;
    /**
     * Set at the start of every load and cleared in endLoad, whichever way the load ends.
     */
    private boolean loading;
    private boolean hasMore;

    public MyOrderListPresenter(OrderListView view) {
        this.view = view;
    }

    @Override
    public void reset() {
        // Only the page goes back to 1; the adapter and hasMore stay until the next answer.
        page = 1;
    }

    @Override
    public void loadData(int type) {
        if (type == 70001) {
            reset();
        }
        loading = true;
        view.getLinearErrorReload().setVisibility(View.GONE);
        // Only 70004 shows the loading layout; for the other types it stays hidden.
        view.getLinearLoading().setVisibility(type == 70004 ? View.VISIBLE : View.GONE);
        fetch(page, PAGE_SIZE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Order_Info>>() {
                    @Override
                    public void call(List<Order_Info> orders) {
                        show(orders);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // When the views are gone, nothing is shown and no reload tap is set.
                        if (endLoad()) {
                            view.getLinearErrorReload().setVisibility(View.VISIBLE);
                            view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The reload asks for the same page again, with the loading
                                    // layout showing.
                                    loadData(70004);
                                }
                            });
                        }
                    }
                });
    }

    /** The orders of page pageNumber (from 1). */
    protected Observable<List<Order_Info>> fetch(int pageNumber, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("", RequestParams.encode("order/list"));
        params.put("user_id", RequestParams.encode(loginUserId()));
        // The tab's status goes as a decimal string; for example, 0 becomes "0".
        params.put("status", RequestParams.encode(view.getTabBean().getStatus() + ""));
        params.put("page", RequestParams.encode(pageNumber + ""));
        params.put("page_size", RequestParams.encode(pageSize + ""));
        return ApiClient.create("http://mapi.guide.example/")
                .fetchOrderList(RequestParams.sign(params, view.getHostActivity()))
                .map(new Func1<BaseResponse<List<Order_Info>>, List<Order_Info>>() {
                    @Override
                    public List<Order_Info> call(BaseResponse<List<Order_Info>> response) {
                        // Only the data list moves on; the rest of the response is dropped.
                        return response.getData();
                    }
                });
    }

    /** Ends the load; false when the page's views are gone meanwhile. */
    private boolean endLoad() {
        loading = false;
        // A null recycler means the page's views are gone, so the loading flag is cleared but no
        // view is touched.
        if (view.getRecyclerOrderList() == null) {
            return false;
        }
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        return true;
    }

    private void show(List<Order_Info> orders) {
        if (!endLoad()) {
            return;
        }
        // With PAGE_SIZE 10, an answer of 10 rows keeps paging on, and an answer of 7 rows ends
        // it.
        hasMore = orders.size() == PAGE_SIZE;
        // Created only on the first success, so the scroll listener is added only once.
        if (adapter == null) {
            adapter = new OrderListAdapter();
            view.getRecyclerOrderList().setAdapter(adapter);
            view.getRecyclerOrderList().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Fires when the last row comes into view: with 10 rows that is position 9,
                    // and page 2 is then asked for.
                    if (!loading && hasMore && view.getLayoutManager().findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                        page++;
                        loadData(70002);
                    }
                }
            });
        }
        // Page 1 replaces the list, as after a pull-down reset; later pages append to it.
        if (page == 1) {
            adapter.setData(orders);
        } else {
            adapter.addData(orders);
        }
    }

    /** The logged-in user's id, "" when nobody is logged in. */
    private String loginUserId() {
        User_Info user = LoginUtil.getUser(view.getHostActivity());
        return user == null ? "" : user.getU_id();
    }
}
