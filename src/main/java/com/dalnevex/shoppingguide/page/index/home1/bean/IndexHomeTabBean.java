/*
 * Holds one home tab: its title labels the tab, and its id picks that page's goods list.
 */
package com.dalnevex.shoppingguide.page.index.home1.bean;

/**
 * 首页 Tab: id is the goods category that its page shows.
 */
public class IndexHomeTabBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
