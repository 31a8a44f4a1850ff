/*
 * Holds one level-1 category's tab: its id and the title that CategoryTabAdapter shows.
 */
package com.dalnevex.shoppingguide.page.index.category1.bean;

/**
 * 分类第一层: one tab.
 */
public class CategoryLevel1 {
    private String c_id;
    private String title;

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
