/*
 * Data of one brand row as Gson reads it, each field name being its JSON key.
 */
package com.dalnevex.shoppingguide.page.brand.bean;

import com.dalnevex.shoppingguide.model.JumpBean;

import java.util.List;

/**
 * 品牌: its header (pictures, name, label, coupon, discount, sales), the jump that a tap on it follows
 * and its hot-push goods.
 */
public class BrandListItemData {
    private String brandName;
    private String brandLogo;
    private String backgroundImg;
    private String label;
    /**
     * maxQuanJia and discount are primitive doubles, so a key missing from the JSON leaves them at
     * 0.
     */
    private double maxQuanJia;
    private double discount;
    private String recentSale;
    private JumpBean jump;
    /**
     * Each BrandHotPushBean here is one banner goods; HotPushHolder shows up to three of them per
     * page.
     */
    private List<BrandHotPushBean> hotPush;

    public String getBrandName() {
        return brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getLabel() {
        return label;
    }

    public double getMaxQuanJia() {
        return maxQuanJia;
    }

    public double getDiscount() {
        return discount;
    }

    public String getRecentSale() {
        return recentSale;
    }

    public JumpBean getJump() {
        return jump;
    }

    public List<BrandHotPushBean> getHotPush() {
        return hotPush;
    }
}
