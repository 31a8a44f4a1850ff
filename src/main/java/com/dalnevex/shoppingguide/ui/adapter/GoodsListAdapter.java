/*
 * Keeps its own list of goods, which setData replaces and addData extends; either change redraws
 * every row with notifyDataSetChanged. Each bind fills the row's picture, title and formatted
 * price and sales. It also sets a tap that builds a detail bean from the goods' id, picture and
 * title and opens the detail page from the activity.
 */
package com.dalnevex.shoppingguide.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.GoodsBean;
import com.dalnevex.shoppingguide.model.IntentGoodsDetailBean;
import com.dalnevex.shoppingguide.util.format.NumberFormatUtil;
import com.dalnevex.shoppingguide.util.intent.GoodsDetailIntentHelper;
import com.dalnevex.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表: one row per goods (picture, title, price, sales); tapping a row opens its goods detail.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsVH> {
    private final Activity activity;
    /**
     * The shown rows: callers' lists are copied in by addAll, so later changes to those lists do
     * not change what is shown.
     */
    private final List<GoodsBean> goodsList = new ArrayList<>();

    public GoodsListAdapter(Activity activity) {
        this.activity = activity;
    }

    /** Shows these goods in place of the ones shown. */
    public void setData(List<GoodsBean> goods) {
        goodsList.clear();
        // Reusing addData means a null list leaves the rows cleared and still redraws.
        addData(goods);
    }

    /** Shows these goods after the ones shown, as the next page. */
    public void addData(List<GoodsBean> goods) {
        // A null page adds nothing but still triggers a redraw.
        if (goods != null) {
            goodsList.addAll(goods);
        }
        notifyDataSetChanged();
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        return new GoodsVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsVH holder, int position) {
        final GoodsBean goods = goodsList.get(position);
        ImageLoader.load(activity.getApplicationContext(), goods.getPic(), holder.pic);
        holder.title.setText(goods.getDtitle());
        // Price and sales become strings with + "" before formatting, so a price of 9.9 reaches
        // the formatter as "9.9".
        holder.price.setText(activity.getString(R.string.goods_price, NumberFormatUtil.format(goods.getPrice() + "")));
        holder.sales.setText(activity.getString(R.string.goods_sales, NumberFormatUtil.format(goods.getSales() + "")));
        // A new listener on each bind captures this position's goods, so a recycled row opens the
        // goods it now shows, not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentGoodsDetailBean detail = new IntentGoodsDetailBean();
                detail.setId(goods.getId() + "");
                detail.setImage(goods.getPic());
                detail.setGoodsName(goods.getDtitle());
                GoodsDetailIntentHelper.start(activity, detail);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Finds the four row views once per holder, so binding does no lookups.
     */
    static class GoodsVH extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;
        final TextView sales;

        GoodsVH(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            sales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
        }
    }
}
