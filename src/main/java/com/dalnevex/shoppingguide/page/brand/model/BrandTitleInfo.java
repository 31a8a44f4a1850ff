/*
 * Text of one brand list title row, read from the API by Gson.
 */
package com.dalnevex.shoppingguide.page.brand.model;

/**
 * 品牌列表标题行: a title and a subtitle.
 */
public class BrandTitleInfo {
    private String title;
    private String subTitle;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
