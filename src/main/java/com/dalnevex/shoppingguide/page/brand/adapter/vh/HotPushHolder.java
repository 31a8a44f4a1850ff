/*
 * Builds and fills one banner page of hot-push goods. createView makes a row of three cells and
 * keeps them in this holder, so updateUI, which refills those same cells, must run after it on the
 * same holder. The click listener is read only when a cell is tapped, so it may be set before or
 * after the page is filled.
 */
package com.dalnevex.shoppingguide.page.brand.adapter.vh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.page.brand.bean.BrandHotPushBean;
import com.dalnevex.shoppingguide.util.format.NumberFormatUtil;
import com.dalnevex.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * One page of a brand's hot-push banner: up to three goods cells (picture, title, price, and the
 * sell point when the goods show it); a page with fewer goods leaves the other cells blank.
 */
public class HotPushHolder implements Holder<List<BrandHotPushBean>> {

    /** Told which goods cell was tapped. */
    public interface ItemClickListener {
        void onItemClick(View itemView, BrandHotPushBean hotPushBean);
    }

    /**
     * Filled by createView and reused by every updateUI; its length, 3, is the most goods one page
     * can show.
     */
    private final View[] cells = new View[3];
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View createView(Context context) {
        // LinearLayout's default horizontal orientation puts the three cells side by side.
        LinearLayout page = new LinearLayout(context);
        for (int i = 0; i < cells.length; i++) {
            cells[i] = LayoutInflater.from(context).inflate(R.layout.item_brand_hot_push, page, false);
            page.addView(cells[i]);
        }
        return page;
    }

    @Override
    public void updateUI(Context context, int position, List<BrandHotPushBean> data) {
        for (int i = 0; i < cells.length; i++) {
            final View cell = cells[i];
            // INVISIBLE rather than GONE, so an empty cell keeps its space and the other cells
            // keep their places: with two goods, cells 0 and 1 are filled and cell 2 stays blank.
            cell.setVisibility(i < data.size() ? View.VISIBLE : View.INVISIBLE);
            if (i >= data.size()) {
                continue;
            }
            final BrandHotPushBean bean = data.get(i);
            ImageLoader.load(context, bean.getPic(), (ImageView) cell.findViewById(R.id.img_brand_hot_push_pic));
            ((TextView) cell.findViewById(R.id.tv_brand_hot_push_title)).setText(bean.getDtitle());
            ((TextView) cell.findViewById(R.id.tv_brand_hot_push_price)).setText(context.getString(R.string.goods_price, NumberFormatUtil.format(bean.getPrice() + "")));
            TextView sellPoint = (TextView) cell.findViewById(R.id.tv_brand_hot_push_sell_point);
            sellPoint.setVisibility(bean.isShowSellPoint() ? View.VISIBLE : View.GONE);
            sellPoint.setText(bean.getSellDear());
            // A new listener on each update ties the cell to the goods it shows now, since the
            // same cell is refilled with other goods.
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While no listener is set, a tap does nothing.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(cell, bean);
                    }
                }
            });
        }
    }
}
