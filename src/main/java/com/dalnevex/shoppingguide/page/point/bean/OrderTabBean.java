/*
 * A Serializable tab that holds the name shown on the tab and the order state number sent with
 * order list requests.
 */
package com.dalnevex.shoppingguide.page.point.bean;

import java.io.Serializable;

/**
 * 订单分类: a tab of the order pages, the server's order state it lists (0: all states).
 */
public class OrderTabBean implements Serializable {
    private String tabName;
    /**
     * There is no setter, so a tab built in code, such as the local tab, keeps 0.
     */
    private int status;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getStatus() {
        return status;
    }
}
