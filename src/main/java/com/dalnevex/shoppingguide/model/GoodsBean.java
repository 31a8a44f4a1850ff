/*
 * One goods row as Gson reads it from the API, so each field name must match its JSON key;
 * BrandHotPushBean extends it with a sell point.
 */
package com.dalnevex.shoppingguide.model;

/**
 * 商品列表中的一个商品
 */
public class GoodsBean {
    private long id;
    private String dtitle;
    private String pic;
    private double price;
    private int sales;

    public long getId() {
        return id;
    }

    public String getDtitle() {
        return dtitle;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }
}
