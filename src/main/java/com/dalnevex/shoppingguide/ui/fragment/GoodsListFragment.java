/*
 * Loads one category's goods for a tab page and shows them, with a loading view during the request
 * and a reload block on failure. initRecycler finds the views, wires the reload and float buttons,
 * marks the page prepared and calls lazyLoad. lazyLoad fetches only when the page is visible and
 * prepared and has no adapter yet, so later visits reuse the list. A successful reply installs a
 * new adapter. The float button belongs to the parent page, so each child sets its own to-top
 * handler when its scrolling stops.
 */
package com.dalnevex.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.GoodsBean;
import com.dalnevex.shoppingguide.model.response.BaseResponse;
import com.dalnevex.shoppingguide.net.ApiClient;
import com.dalnevex.shoppingguide.page.index.home1.IndexHomeNewFragment;
import com.dalnevex.shoppingguide.page.index.nine.IndexNineNewFragment;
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
 * The goods load the first time the page is visible with its views ready. While the list scrolls
 * it drives the float button of the home or 9.9 tab page that hosts it.
 */
public class GoodsListFragment extends BaseFragment {
    private BetterRecyclerView recyclerGoods;
    private View linearLoading;
    private View linearErrorReload;

    /**
     * The category id is stored in the arguments under cid, so it survives the fragment being
     * recreated; loadGoods reads it back for each request.
     */
    public static GoodsListFragment newInstance(String cid) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Nothing to create; the request is made in this fragment itself.
     */
    @Override
    public void createPresenter() {
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class returns rootView from onCreateView, so it must be set here.
        rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
    }

    @Override
    protected void initRecycler() {
        recyclerGoods = (BetterRecyclerView) rootView.findViewById(R.id.swipe_target);
        recyclerGoods.setLayoutManager(new LinearLayoutManager(activity));
        linearLoading = rootView.findViewById(R.id.linear_loading);
        linearErrorReload = rootView.findViewById(R.id.linear_net_error_reload);
        // The reload tap calls loadGoods directly, without lazyLoad's checks, so it always
        // refetches.
        rootView.findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoods();
            }
        });
        initFloatButton();
        // setUserVisibleHint can run before the views exist, and that earlier lazyLoad found the
        // page unprepared. Calling lazyLoad again after setting isPrepared makes whichever comes
        // second start the load.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * The host's float button shows once the list is past its first row: its count block (last
     * shown row and goods loaded) while the list moves, its to-top block at rest, whose tap brings
     * this list back to its first row and hides the button.
     */
    private void initFloatButton() {
        final View floatBtn;
        final View floatBtnNum;
        final View floatBtnToTop;
        final TextView floatBtnNumCurrent;
        final TextView floatBtnNumTotal;
        // Only these two parents hand out a float button; under any other parent the list gets no
        // scroll listener at all.
        if (getParentFragment() instanceof IndexHomeNewFragment) {
            floatBtn = IndexHomeNewFragment.getFloatBtn();
            floatBtnNum = IndexHomeNewFragment.getFloatBtnNum();
            floatBtnToTop = IndexHomeNewFragment.getFloatBtnToTop();
            floatBtnNumCurrent = IndexHomeNewFragment.getFloatBtnNumCurrent();
            floatBtnNumTotal = IndexHomeNewFragment.getFloatBtnNumTotal();
        } else if (getParentFragment() instanceof IndexNineNewFragment) {
            // the 9.9 page hands out the whole button, its count block and its to-top block; no count texts
            floatBtn = IndexNineNewFragment.getFloatBtnLayout();
            floatBtnNum = IndexNineNewFragment.getFloatNumLayout();
            floatBtnToTop = IndexNineNewFragment.getFloatToTopLayout();
            floatBtnNumCurrent = null;
            floatBtnNumTotal = null;
        } else {
            return;
        }
        // One listener per fragment; it is put back on the shared to-top block each time this list
        // comes to rest.
        final View.OnClickListener toTop = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerGoods.scrollToPosition(0);
                floatBtn.setVisibility(View.GONE);
            }
        };
        recyclerGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // While the list is dragged or settling, the count block shows; at rest, the
                // to-top block shows instead.
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                floatBtnNum.setVisibility(idle ? View.GONE : View.VISIBLE);
                floatBtnToTop.setVisibility(idle ? View.VISIBLE : View.GONE);
                if (idle) {
                    floatBtnToTop.setOnClickListener(toTop);// the pages of the tab share the button
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy == 0) {
                    return;// a layout pass, not a scroll
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The button shows only past the first row: a first visible position of 3 shows
                // it, and 0 hides it.
                floatBtn.setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                if (floatBtnNumCurrent != null) {
                    // Positions are zero-based, so a last visible row at position 9 shows 10; the
                    // total is the adapter's row count.
                    floatBtnNumCurrent.setText(String.valueOf(layoutManager.findLastVisibleItemPosition() + 1));
                    floatBtnNumTotal.setText(String.valueOf(recyclerView.getAdapter().getItemCount()));
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The null-adapter check makes a load happen once: after a success an adapter is set and
        // later visits do nothing. After a failure none is set, so the next visit tries again.
        if (isVisible && isPrepared && recyclerGoods.getAdapter() == null) {
            loadGoods();
        }
    }

    private void loadGoods() {
        // Shows the loading view and hides the error block, so a retry from the reload button
        // starts from a clean state.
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
                        // A new adapter on every success; setData treats null data as an empty
                        // list.
                        GoodsListAdapter adapter = new GoodsListAdapter(activity);
                        adapter.setData(response.getData());
                        recyclerGoods.setAdapter(adapter);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure no adapter is set, which leaves lazyLoad free to retry on a
                        // later visit.
                        LogUtil.error("GoodsListFragment-loadGoods-->" + throwable);
                        linearLoading.setVisibility(View.GONE);
                        linearErrorReload.setVisibility(View.VISIBLE);
                    }
                });
    }
}
