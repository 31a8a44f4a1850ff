/*
 * Reuses MyOrderListPresenter's loading, paging and display, and replaces only fetch, so that rows
 * come from the stored Order_Info table instead of the server. Each call reads all rows and cuts
 * out the page asked for, running on the io scheduler that the base class subscribes on.
 */
package com.dalnevex.shoppingguide.page.point.presenter;

import com.dalnevex.shoppingguide.model.db.Order_Info;
import com.dalnevex.shoppingguide.page.point.OrderListView;

import org.litepal.crud.DataSupport;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * 本机订单: the same list, from the orders kept on the phone (the ones the order search found).
 */
public class MyOrderListLocalPresenter extends MyOrderListPresenter {

    public MyOrderListLocalPresenter(OrderListView view) {
        super(view);
    }

    @Override
    protected Observable<List<Order_Info>> fetch(final int pageNumber, final int pageSize) {
        return Observable.fromCallable(new Callable<List<Order_Info>>() {
            @Override
            public List<Order_Info> call() {
                List<Order_Info> all = DataSupport.findAll(Order_Info.class);
                // Both ends are capped at the row count: with 25 rows and pages of 10, page 2
                // gives rows 10 to 19, page 3 gives rows 20 to 24, and page 4 gives an empty list,
                // which ends paging.
                return all.subList(Math.min((pageNumber - 1) * pageSize, all.size()), Math.min(pageNumber * pageSize, all.size()));
            }
        });
    }
}
