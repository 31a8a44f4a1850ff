package com.dalnevex.shoppingguide.page.point.presenter;

import android.view.View;
import android.widget.Toast;

import com.dalnevex.shoppingguide.model.db.Order_Info;
import com.dalnevex.shoppingguide.net.ApiClient;
import com.dalnevex.shoppingguide.net.RequestParams;
import com.dalnevex.shoppingguide.page.point.OrderSearchView;

import org.litepal.crud.DataSupport;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单查询: asks the server for the typed order number; a found order is kept on the phone (the
 * local order page lists it) and shown in a message.
 */
public class MyOrderSearchPresenter implements OrderSearchPresenter {
    private final OrderSearchView view;

    public MyOrderSearchPresenter(OrderSearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getLinearOrderSearchDoSearch().setOnClickListener(v -> search(view.getEdtOrderSearchOrderNo().getText().toString().trim()));
    }

    private void search(String orderNo) {
        if (orderNo.isEmpty()) {
            toast("请输入订单号");
            return;
        }
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getCustomDialogProgressMessage().setText("正在查询订单…");
        Map<String, Object> params = new HashMap<>();
        params.put("", RequestParams.encode("order/search"));
        params.put("order_no", RequestParams.encode(orderNo));
        ApiClient.create("http://mapi.guide.example/").searchOrder(RequestParams.sign(params, view.getBaseActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.getLinearLoading().setVisibility(View.GONE);
                    Order_Info order = response.getData();
                    if (order == null) {
                        toast("没有找到订单" + orderNo);
                        return;
                    }
                    DataSupport.deleteAll(Order_Info.class, "order_no = ?", orderNo);
                    order.save();
                    toast("订单" + orderNo + "：" + order.getTitle() + " ¥" + order.getPay_price() + " " + order.getStatus_name());
                }, error -> {
                    view.getLinearLoading().setVisibility(View.GONE);
                    toast("查询失败，请检查网络");
                });
    }

    private void toast(String msg) {
        Toast.makeText(view.getBaseActivity(), msg, Toast.LENGTH_LONG).show();
    }
}
