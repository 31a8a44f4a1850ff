/*
 * Drives the favourites page through CollectView. initLoad must run first, because it creates the
 * adapter that loadData and the click handlers use. loadData fetches the list off the main thread
 * and handles the result on it. It splits the result into the adapter's rows and the invalidGoods
 * field, and delete reads both later. Selection changes come back through the adapter's listener
 * to showSelection.
 */
package com.dalnevex.shoppingguide.page.favorite.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.GoodsBean;
import com.dalnevex.shoppingguide.model.db.User_Info;
import com.dalnevex.shoppingguide.model.response.BaseResponse;
import com.dalnevex.shoppingguide.net.ApiClient;
import com.dalnevex.shoppingguide.page.favorite.CollectView;
import com.dalnevex.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.dalnevex.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.dalnevex.shoppingguide.util.common.LoginUtil;
import com.dalnevex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import static com.dalnevex.shoppingguide.net.RequestParams.encode;
import static com.dalnevex.shoppingguide.net.RequestParams.sign;

/**
 * 收藏页: the valid favourites go in the list, the invalid ones are counted in the invalid bar. In select
 * mode the all box selects every valid row, the invalid box the invalid ones, and delete removes the
 * selected ones on the server and reloads.
 */
public class CollectPresenterImpl implements CollectPresenter {
    /** loadData type: a refresh, on each visit and pull-down. */
    public static final int LOAD_REFRESH = 70001;
    /** loadData type: the first load, showing the loading layout. */
    public static final int LOAD_FIRST = 70002;
    private final CollectView view;
    /**
     * Refilled on each successful load; delete adds all of it when the invalid box is checked.
     */
    private final List<GoodsBean> invalidGoods = new ArrayList<>();
    /**
     * Null until initLoad has run.
     */
    private CollectGoodsAdapter adapter;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void initLoad() {
        adapter = new CollectGoodsAdapter(view.getCurrentActivity(), new Runnable() {
            @Override
            public void run() {
                showSelection();
            }
        });
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getCurrentActivity()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getTvCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manage text toggles select mode on and off.
                setSelectMode(!adapter.isSelectMode());
            }
        });
        view.getCheckboxCollectAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time the click handler runs, the box already holds its new state, so
                // checking it selects every valid row and unchecking it clears them.
                adapter.selectAll(view.getCheckboxCollectAll().isChecked());
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reload after an error shows the loading layout again, as on the first visit.
                loadData(LOAD_FIRST);
            }
        });
    }

    @Override
    public void loadData(int type) {
        // Without a logged-in user the page shows only the not-logged-in layout and makes no
        // request.
        User_Info user = LoginUtil.getUser(view.getCurrentActivity());
        view.getLinearNotLogin().setVisibility(user == null ? View.VISIBLE : View.GONE);
        view.getLinearCollectManage().setVisibility(user == null ? View.GONE : View.VISIBLE);
        if (user == null) {
            return;
        }
        if (type == LOAD_FIRST) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        // The error layout is hidden before the request, so a second failure is the only thing
        // that shows it again.
        view.getLinearErrorReload().setVisibility(View.GONE);
        // The request runs on the io scheduler and both callbacks run on the main thread, where
        // the views can be touched.
        ApiClient.create("http://mapi.guide.example/")
                .fetchFavorites(sign(params("favorite/list", user), view.getCurrentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<CollectGoodsBean>>>() {
                    @Override
                    public void call(BaseResponse<List<CollectGoodsBean>> response) {
                        // Success hides the loading layout and ends the refresh with no error
                        // layout shown.
                        loadEnded(View.GONE);
                        List<GoodsBean> valid = new ArrayList<>();
                        invalidGoods.clear();
                        // Each favourite goes either to the shown rows or to the invalid ones,
                        // depending on isValid.
                        for (CollectGoodsBean goods : response.getData()) {
                            (goods.isValid() ? valid : invalidGoods).add(goods);
                        }
                        // This also clears the selection and, through the listener, resets the
                        // count shown.
                        adapter.setData(valid);
                        // Unchecked on every load, so a choice made before the load is never
                        // carried into a later delete.
                        view.getCheckboxCollectInvalid().setChecked(false);
                        view.getTvCollectInvalidNum().setText(String.valueOf(invalidGoods.size()));
                        // The invalid bar is hidden when there are no invalid goods.
                        view.getLinearInvalidBase().setVisibility(invalidGoods.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("CollectPresenterImpl-loadData-->" + throwable);
                        // A failure shows the error layout; the rows from the last load stay as
                        // they were.
                        loadEnded(View.VISIBLE);
                    }
                });
    }

    /**
     * Ends both kinds of load: it hides the loading layout, stops the pull-down spinner, and sets
     * the error layout as given.
     */
    private void loadEnded(int errorVisibility) {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLinearErrorReload().setVisibility(errorVisibility);
    }

    /**
     * Holds the encoded route and user id; the callers add any further keys and then sign the map.
     */
    private Map<String, Object> params(String route, User_Info user) {
        Map<String, Object> map = new HashMap<>();
        map.put("", encode(route));
        map.put("uid", encode(user.getU_id()));
        return map;
    }

    /** Shows the number of selected rows; the all box is checked while every row is. */
    private void showSelection() {
        // For example, 3 rows with all 3 selected checks the all box. 0 rows with 0 selected
        // leaves it unchecked, because count must be above 0.
        int count = adapter.getSelected().size();
        view.getCheckboxCollectAll().setChecked(count > 0 && count == adapter.getItemCount());
        view.getTvCollectAllNum().setText(String.valueOf(count));
    }

    private void setSelectMode(boolean selectMode) {
        adapter.setSelectMode(selectMode);
        // The manage text reads as "done" while selecting and as "manage" otherwise.
        view.getTvCollectManage().setText(selectMode ? R.string.collect_done : R.string.collect_manage);
        view.getLinearAllBase().setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // The invalid box shows only in select mode, like the row boxes.
        view.getLinearInvalidCbx().setVisibility(selectMode ? View.VISIBLE : View.GONE);
    }

    /** Deletes the selected goods (and the invalid ones when their box is checked); nothing when none is. */
    private void delete() {
        // getSelected returns a new list, so adding the invalid goods here leaves the adapter's
        // state alone.
        List<GoodsBean> goods = adapter.getSelected();
        if (view.getCheckboxCollectInvalid().isChecked()) {
            goods.addAll(invalidGoods);
        }
        if (goods.isEmpty()) {
            return;
        }
        // The ids are joined with commas, for example goods 12 and 7 give "12,7".
        List<String> ids = new ArrayList<>();
        for (GoodsBean item : goods) {
            ids.add(String.valueOf(item.getId()));
        }
        // The user is read again here; delete is reachable only when the manage bar is shown,
        // which loadData does only with a user.
        Map<String, Object> map = params("favorite/delete", LoginUtil.getUser(view.getCurrentActivity()));
        map.put("ids", encode(TextUtils.join(",", ids)));
        ApiClient.create("http://mapi.guide.example/")
                .deleteFavorites(sign(map, view.getCurrentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<Integer>>() {
                    @Override
                    public void call(BaseResponse<Integer> response) {
                        // After a successful delete the page leaves select mode and refreshes
                        // without the loading layout.
                        setSelectMode(false);
                        loadData(LOAD_REFRESH);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed delete only logs, and the selection and select mode stay as
                        // they were.
                        LogUtil.error("CollectPresenterImpl-delete-->" + throwable);
                    }
                });
    }
}
