/*
 * A GoodsBean plus the text of its sell point; HotPushHolder shows that text only while
 * showSellPoint is true, and the setter can change this after parsing.
 */
package com.dalnevex.shoppingguide.page.brand.bean;

import com.dalnevex.shoppingguide.model.GoodsBean;

/**
 * 品牌热推商品: one goods of a brand's banner, with its sell point.
 */
public class BrandHotPushBean extends GoodsBean {
    private String sellDear;
    private boolean showSellPoint;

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
