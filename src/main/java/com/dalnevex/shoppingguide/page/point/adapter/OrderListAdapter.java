/*
 * Shows orders as cards in a RecyclerView; setData replaces the rows and addData appends them, and
 * each is followed by a full refresh. The count never drops below one, so an empty list still
 * gives one card, whose title is the empty message and whose other two lines are blank.
 */
package com.dalnevex.shoppingguide.page.point.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnevex.shoppingguide.model.db.Order_Info;
import com.dataoke.shoppingguide.app703638.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表: one card per order (title, number and time, amount and state); one "暂无订单" card
 * when there is none.
 */
public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; the lists passed in have their elements added here and are not kept
     * themselves.
     */
    private final List<Order_Info> orders = new ArrayList<>();

    public void setData(List<Order_Info> list) {
        orders.clear();
        // Clears first, then reuses addData, so a single notifyDataSetChanged covers both steps.
        addData(list);
    }

    public void addData(List<Order_Info> list) {
        orders.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 0 orders this gives 1, and with 7 orders it gives 7; the extra row is the empty
        // card.
        return Math.max(orders.size(), 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A plain ViewHolder; the card's text views are looked up by id on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no orders only position 0 exists, and it binds as the empty card with a null order.
        Order_Info order = orders.isEmpty() ? null : orders.get(position);
        Context context = holder.itemView.getContext();
        text(holder.itemView, R.id.tv_order_title, order == null ? context.getString(R.string.order_list_empty) : order.getTitle());
        text(holder.itemView, R.id.tv_order_no, order == null ? ""
                : context.getString(R.string.order_list_no, order.getOrder_no(), order.getCreate_time()));
        text(holder.itemView, R.id.tv_order_price, order == null ? ""
                : context.getString(R.string.order_list_price, order.getPay_price(), order.getStatus_name()));
    }

    private static void text(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }
}
