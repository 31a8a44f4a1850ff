/*
 * Looks an order up by the number typed on the screen. init wires the search button, and its tap
 * trims the typed text and passes it to search. search shows the loading view and signs the
 * request. It runs the request on the io scheduler and handles the reply on the main thread. A
 * found order replaces any stored row with the same order_no and is then saved. Every outcome
 * hides the loading view and ends in a long toast.
 */
package com.dalnevex.shoppingguide.page.point.presenter;

import android.view.View;
import android.widget.Toast;

import com.dalnevex.shoppingguide.model.db.Order_Info;
import com.dalnevex.shoppingguide.model.response.BaseResponse;
import com.dalnevex.shoppingguide.net.ApiClient;
import com.dalnevex.shoppingguide.net.RequestParams;
import com.dalnevex.shoppingguide.page.point.OrderSearchView;
import com.dataoke.shoppingguide.app703638.R;

import org.litepal.crud.DataSupport;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 订单查询: asks the server for the typed order number; a found order is kept on the phone (the
 * local order page lists it) and shown in a message.
 */
public class MyOrderSearchPresenter implements OrderSearchPresenter {
    /**
     * The screen that every widget, the activity for strings and the signing context are reached
     * through.
     */
    private final OrderSearchView view;

    public MyOrderSearchPresenter(OrderSearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getLinearOrderSearchDoSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(view.getEdtOrderSearchOrderNo().getText().toString().trim());
            }
        });
    }

    private void search(final String orderNo) {
        // An entry that is empty after trimming sends no request and only shows the hint toast.
        if (orderNo.isEmpty()) {
            toast(R.string.order_search_hint);
            return;
        }
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getCustomDialogProgressMessage().setText(R.string.order_search_searching);
        Map<String, Object> params = new HashMap<>();
        params.put("", RequestParams.encode("order/search"));
        params.put("order_no", RequestParams.encode(orderNo));
        // The reply is observed on the main thread because both callbacks change views, and each
        // hides the loading view first.
        ApiClient.create("http://mapi.guide.example/").searchOrder(RequestParams.sign(params, view.getBaseActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<Order_Info>>() {
                    @Override
                    public void call(BaseResponse<Order_Info> response) {
                        view.getLinearLoading().setVisibility(View.GONE);
                        Order_Info order = response.getData();
                        // A reply without data counts as not found, not as a failure; the failed
                        // toast is kept for thrown errors.
                        if (order == null) {
                            toast(R.string.order_search_not_found, orderNo);
                            return;
                        }
                        // Deleting rows with this order_no before saving keeps at most one stored
                        // copy per number, so searching the same number twice leaves one row.
                        DataSupport.deleteAll(Order_Info.class, "order_no = ?", orderNo);
                        order.save();
                        toast(R.string.order_search_found, orderNo, order.getTitle(), order.getPay_price(), order.getStatus_name());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        view.getLinearLoading().setVisibility(View.GONE);
                        toast(R.string.order_search_failed);
                    }
                });
    }

    /**
     * Formats the string resource with the arguments in the order given; order_search_found takes
     * the number, title, pay price and status name in that order.
     */
    private void toast(int text, Object... formatArgs) {
        Toast.makeText(view.getBaseActivity(), view.getBaseActivity().getString(text, formatArgs), Toast.LENGTH_LONG).show();
    }
}
