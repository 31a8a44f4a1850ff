/*
 * Shows one list built from two sources: the brand rows held here come first, and a
 * GoodsListAdapter serves only as a helper that creates and binds the goods rows after them. Every
 * position below the row count is a brand row; each later position is handed to the goods adapter
 * with the row count subtracted. Both setters redraw the whole list.
 */
package com.dalnevex.shoppingguide.page.brand.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.GoodsBean;
import com.dalnevex.shoppingguide.page.brand.adapter.vh.BrandItemRecommendVH;
import com.dalnevex.shoppingguide.page.brand.adapter.vh.BrandItemTwoInfoVH;
import com.dalnevex.shoppingguide.page.brand.model.BrandListItem;
import com.dalnevex.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表: the brand rows (title rows and brands), then goods rows as the goods list shows them.
 */
public class BrandListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of every goods row; BrandListItem's own types, 1 and 2, must stay different from
     * it.
     */
    private static final int TYPE_GOODS = 0;

    private final Activity activity;
    private final List<BrandListItem> items = new ArrayList<>();
    private final GoodsListAdapter goodsAdapter;

    public BrandListAdapter(Activity activity) {
        this.activity = activity;
        // This class never attaches the goods adapter to a list, so every redraw must be notified
        // by this adapter.
        goodsAdapter = new GoodsListAdapter(activity);
    }

    /** Shows these brand rows in place of the ones shown. */
    public void setData(List<BrandListItem> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /** Shows these goods after the brand rows, in place of the ones shown. */
    public void setGoods(List<GoodsBean> goods) {
        goodsAdapter.setData(goods);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 brand rows, positions 0 to 2 take their row's own type and positions 3 onward are
        // goods.
        return position < items.size() ? items.get(position).getType() : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == BrandListItem.TYPE_TITLE) {
            return new BrandItemTwoInfoVH(inflater.inflate(R.layout.item_brand_two_info, parent, false), activity);
        }
        if (viewType == BrandListItem.TYPE_BRAND) {
            return new BrandItemRecommendVH(inflater.inflate(R.layout.item_brand_recommend, parent, false), activity);
        }
        // Every type other than the two brand types, TYPE_GOODS included, gets the goods adapter's
        // holder.
        return goodsAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, picks the bind. The raw cast lets a plain
        // ViewHolder reach the goods adapter's bind. With 3 brand rows, position 5 binds goods 2.
        if (holder instanceof BrandItemTwoInfoVH) {
            ((BrandItemTwoInfoVH) holder).bind(items.get(position));
        } else if (holder instanceof BrandItemRecommendVH) {
            ((BrandItemRecommendVH) holder).bind(items.get(position), position);
        } else {
            ((RecyclerView.Adapter) goodsAdapter).onBindViewHolder(holder, position - items.size());
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 brand rows and 10 goods give 13 rows.
        return items.size() + goodsAdapter.getItemCount();
    }
}
