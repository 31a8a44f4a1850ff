package com.dalnevex.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.GoodsBean;
import com.dalnevex.shoppingguide.model.response.BaseResponse;
import com.dalnevex.shoppingguide.net.ApiClient;
import com.dalnevex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dalnevex.shoppingguide.ui.fragment.base.BaseFragment;
import com.dalnevex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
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
 * 商品列表页: the goods of one tab (its category id) from the server, for the pagers of tabs.
 * The goods load the first time the page is visible with its views ready.
 */
public class GoodsListFragment extends BaseFragment {
    private BetterRecyclerView recyclerGoods;
    private View linearLoading;
    private View linearErrorReload;

    public static GoodsListFragment newInstance(String cid) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void createPresenter() {
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
    }

    @Override
    protected void initRecycler() {
        recyclerGoods = (BetterRecyclerView) rootView.findViewById(R.id.swipe_target);
        recyclerGoods.setLayoutManager(new LinearLayoutManager(activity));
        linearLoading = rootView.findViewById(R.id.linear_loading);
        linearErrorReload = rootView.findViewById(R.id.linear_net_error_reload);
        rootView.findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoods();
            }
        });
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared && recyclerGoods.getAdapter() == null) {
            loadGoods();
        }
    }

    private void loadGoods() {
        linearLoading.setVisibility(View.VISIBLE);
        linearErrorReload.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("", encode("goods/list"));
        map.put("cid", encode(getArguments().getString("cid")));
        ApiClient.create("http://mapi.guide.example/")
                .fetchGoods(sign(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<GoodsBean>>>() {
                    @Override
                    public void call(BaseResponse<List<GoodsBean>> response) {
                        linearLoading.setVisibility(View.GONE);
                        GoodsListAdapter adapter = new GoodsListAdapter(activity);
                        adapter.setData(response.getData());
                        recyclerGoods.setAdapter(adapter);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("GoodsListFragment-loadGoods-->" + throwable);
                        linearLoading.setVisibility(View.GONE);
                        linearErrorReload.setVisibility(View.VISIBLE);
                    }
                });
    }
}
