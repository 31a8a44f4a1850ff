/*
 * Builds the order tabs from the server's list of order states and always ends with a tab for the
 * orders kept on the phone. onCreate sends one signed request; its answer, or an empty list on
 * failure, goes to showTabs, which adds the local tab, creates one fragment and one title per tab,
 * and binds the pager to the tab layout. With three states from the server there are four tabs,
 * the last one local; when the request fails, the local tab is the only one, at index 0.
 */
package com.dalnevex.shoppingguide.page.point;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.dalnevex.shoppingguide.model.response.BaseResponse;
import com.dalnevex.shoppingguide.net.ApiClient;
import com.dalnevex.shoppingguide.net.RequestParams;
import com.dalnevex.shoppingguide.page.point.bean.OrderTabBean;
import com.dalnevex.shoppingguide.ui.adapter.FragmentTabAdapter;
import com.dalnevex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dataoke.shoppingguide.app703638.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的订单: one tab per order state the server names, then the tab of the orders kept on the phone
 * (only that one when the states can't be loaded).
 */
public class MyOrderListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        Map<String, Object> params = new HashMap<>();
        params.put("", RequestParams.encode("order/states"));
        ApiClient.create("http://mapi.guide.example/").fetchOrderStates(RequestParams.sign(params, this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<OrderTabBean>>>() {
                    @Override
                    public void call(BaseResponse<List<OrderTabBean>> response) {
                        showTabs(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // A failure still builds the pager, with the local tab alone.
                        showTabs(new ArrayList<OrderTabBean>());
                    }
                });
    }

    private void showTabs(final List<OrderTabBean> tabs) {
        // The local tab gets only a name, so its status keeps the int default 0.
        OrderTabBean local = new OrderTabBean();
        local.setTabName(getString(R.string.order_tab_local));
        // The local tab is appended to the list that came in, so it always sits last.
        tabs.add(local);
        ViewPager pager = (ViewPager) findViewById(R.id.pager_my_order);
        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            // Every index but the last gets a server-backed fragment, and the last (the local tab)
            // gets the local fragment; each is given its tab, its index and the page source
            // "my_orders".
            pages.add(i < tabs.size() - 1 ? MyOrderListFragment.newInstance(tabs.get(i), i, "my_orders")
                    : MyOrderListLocalFragment.newInstance(tabs.get(i), i, "my_orders"));
            titles.add(tabs.get(i).getTabName());
        }
        pager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), pages, titles));
        ((CustomTabLayout) findViewById(R.id.tab_my_order)).setViewPager(pager);
    }
}
