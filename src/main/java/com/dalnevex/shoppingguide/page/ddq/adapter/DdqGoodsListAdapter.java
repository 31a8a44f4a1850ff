/*
 * Wraps GoodsListAdapter so a rush-buy round's goods use its view types, holders and binding,
 * while an empty round shows one reminder row. Rows appear only after the first setData, so
 * nothing shows before a load ends.
 */
package com.dalnevex.shoppingguide.page.ddq.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.GoodsBean;
import com.dalnevex.shoppingguide.page.ddq.adapter.vh.EmptyDdqVH;
import com.dalnevex.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.List;

/**
 * 抢购场次商品列表: the rows of {@link GoodsListAdapter}; once loaded, a round without goods shows one
 * {@link EmptyDdqVH} row with the reminder instead.
 */
public class DdqGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EMPTY = -1;
    private final Activity activity;
    private final GoodsListAdapter goodsAdapter;
    /**
     * False until the first setData, so an empty list before any load gives no rows at all instead
     * of the reminder row.
     */
    private boolean loaded;

    public DdqGoodsListAdapter(Activity activity) {
        this.activity = activity;
        this.goodsAdapter = new GoodsListAdapter(activity);
    }

    /** Shows the round's goods in place of the ones shown. */
    public void setData(List<GoodsBean> goods) {
        loaded = true;
        goodsAdapter.setData(goods);
        notifyDataSetChanged();
    }

    public int getGoodsCount() {
        return goodsAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With no goods the only row is the reminder, so every position maps to TYPE_EMPTY;
        // otherwise the goods adapter picks the type.
        return getGoodsCount() == 0 ? TYPE_EMPTY : goodsAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new EmptyDdqVH(LayoutInflater.from(activity).inflate(R.layout.item_recycler_empty_ddq, parent, false), activity);
        }
        return goodsAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Chooses by holder class rather than position, because the reminder row has no goods item
        // to bind.
        if (holder instanceof EmptyDdqVH) {
            ((EmptyDdqVH) holder).bindReminder(activity.getString(R.string.ddq_empty_reminder));
        } else {
            ((RecyclerView.Adapter) goodsAdapter).onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Before setData this gives 0; after setData with an empty list it gives 1, the reminder;
        // after setData with 5 goods it gives 5.
        return loaded && getGoodsCount() == 0 ? 1 : getGoodsCount();
    }
}
