package com.dalnevex.shoppingguide.page.brand.bean;

/**
 * 品牌热推商品: one goods of a brand's banner, with its sell point.
 */
public class BrandHotPushBean {
    private long id;
    private String dtitle;
    private String pic;
    private double price;
    private String sellDear;
    private boolean showSellPoint;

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

    public String getSellDear() {
        return sellDear;
    }

    public boolean isShowSellPoint() {
        return showSellPoint;
    }

    public void setShowSellPoint(boolean showSellPoint) {
        this.showSellPoint = showSellPoint;
    }
}
