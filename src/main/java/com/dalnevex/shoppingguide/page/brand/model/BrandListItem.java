/*
 * Its type picks the row's holder in BrandListAdapter, so the values 1 and 2 must not change or
 * equal the adapter's goods type, 0.
 */
package com.dalnevex.shoppingguide.page.brand.model;

import com.dalnevex.shoppingguide.page.brand.bean.BrandListItemData;

/**
 * 品牌列表的一行: a title row ({@link #TYPE_TITLE}, with its title info) or a brand
 * ({@link #TYPE_BRAND}, with its data).
 */
public class BrandListItem {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_BRAND = 2;

    private int type;
    private BrandTitleInfo titleInfo;
    private BrandListItemData data;

    public int getType() {
        return type;
    }

    public BrandTitleInfo getTitleInfo() {
        return titleInfo;
    }

    public BrandListItemData getData() {
        return data;
    }
}
