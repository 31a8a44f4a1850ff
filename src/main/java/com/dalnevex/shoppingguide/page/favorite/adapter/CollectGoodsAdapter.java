/*
 * Lays out each favourite as a horizontal row: a check box, then the goods view that
 * GoodsListAdapter creates and binds. It keeps its own copy of the goods to track which ones are
 * selected and to return them in list order. Every change to the selection runs the listener,
 * which lets the page refresh its count and its all box.
 */
package com.dalnevex.shoppingguide.page.favorite.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.GoodsBean;
import com.dalnevex.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 收藏列表: the goods rows of {@link GoodsListAdapter}, each after a check box that shows in select mode.
 * Checking a row selects it and tells the selection listener.
 */
public class CollectGoodsAdapter extends RecyclerView.Adapter<CollectGoodsAdapter.RowVH> {
    private final GoodsListAdapter goodsAdapter;
    private final Runnable selectionListener;
    /**
     * A copy of the shown goods, kept here for selection and ordering; GoodsListAdapter receives
     * the same list in setData.
     */
    private final List<GoodsBean> goodsList = new ArrayList<>();
    /**
     * Membership uses GoodsBean's equals and hashCode, and it survives leaving select mode.
     */
    private final Set<GoodsBean> selected = new HashSet<>();
    private boolean selectMode;

    public CollectGoodsAdapter(Activity activity, Runnable selectionListener) {
        goodsAdapter = new GoodsListAdapter(activity);
        this.selectionListener = selectionListener;
    }

    /** Shows these goods, none of them selected. */
    public void setData(List<GoodsBean> goods) {
        goodsList.clear();
        goodsList.addAll(goods);
        goodsAdapter.setData(goods);
        // Clears any old selection and runs the listener, so the page's count resets to 0 on every
        // load.
        selectAll(false);
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void selectAll(boolean select) {
        selected.clear();
        if (select) {
            selected.addAll(goodsList);
        }
        notifyDataSetChanged();
        // Runs after each selectAll, including the one that setData makes.
        selectionListener.run();
    }

    /** The selected goods, in list order. */
    public List<GoodsBean> getSelected() {
        // Works on a copy, so callers can add to the result without touching the adapter. For
        // example, with the list [A, B, C] and the selection {C, A}, retainAll leaves [A, C].
        List<GoodsBean> goods = new ArrayList<>(goodsList);
        goods.retainAll(selected);
        return goods;
    }

    @Override
    public RowVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_goods, parent, false);
        // The goods holder is created with the row as its parent, and its view then takes all the
        // width that is left after the check box (weight 1).
        RecyclerView.ViewHolder goods = goodsAdapter.onCreateViewHolder(row, viewType);
        row.addView(goods.itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return new RowVH(row, goods);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RowVH holder, int position) {
        ((RecyclerView.Adapter) goodsAdapter).onBindViewHolder(holder.goods, position);
        final GoodsBean goods = goodsList.get(position);
        // Outside select mode the box is hidden, but the selection stays as it was.
        holder.checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(selected.contains(goods));
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the goods was not selected, so one tap toggles it. The
                // CheckBox flips its own checked state on a click, so the row needs no rebind.
                if (!selected.remove(goods)) {
                    selected.add(goods);
                }
                selectionListener.run();
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class RowVH extends RecyclerView.ViewHolder {
        final RecyclerView.ViewHolder goods;
        final CheckBox checkBox;

        RowVH(View itemView, RecyclerView.ViewHolder goods) {
            super(itemView);
            this.goods = goods;
            // The check box comes from the inflated item_collect_goods row, not from the goods
            // view.
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_collect_goods);
        }
    }
}
