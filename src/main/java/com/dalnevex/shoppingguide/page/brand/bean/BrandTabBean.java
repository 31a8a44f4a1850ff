/*
 * One brand category; BrandActivityPresenterImpl makes a list page from its id and name and a tab
 * title from its name.
 */
package com.dalnevex.shoppingguide.page.brand.bean;

/**
 * 品牌分类: one tab of the brand page.
 */
public class BrandTabBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
