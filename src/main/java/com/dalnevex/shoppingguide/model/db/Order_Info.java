/*
 * An order as Gson reads it from order/list and order/search; extending LitePal's DataSupport
 * makes its fields the columns of a local table, and every field, money and time included, stays
 * as the server's text.
 */
package com.dalnevex.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

/**
 * 订单: an order as the server sends it; the ones found by the order search are kept on the phone.
 */
public class Order_Info extends DataSupport {
    private String order_no;//订单号
    private String title;//商品标题
    private String pay_price;//付款金额
    private String status_name;//订单状态
    private String create_time;//下单时间

    public String getOrder_no() {
        return order_no;
    }

    public String getTitle() {
        return title;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getCreate_time() {
        return create_time;
    }
}
