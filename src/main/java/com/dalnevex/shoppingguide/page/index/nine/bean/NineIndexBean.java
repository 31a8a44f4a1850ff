/*
 * Carries the response of the 9.9 tab: navigation jumps for the top grid and goods tabs that each
 * become a pager page.
 */
package com.dalnevex.shoppingguide.page.index.nine.bean;

import com.dalnevex.shoppingguide.model.JumpBean;

import java.util.List;

/**
 * 9.9 Tab 的数据: the top navigation (each item a jump, shown by its title) and the goods tabs.
 */
public class NineIndexBean {
    /**
     * Each jump shows its jump title in the grid and is followed on tap.
     */
    private List<JumpBean> navigation;
    /**
     * Their order is the order of the tab strip and the pager.
     */
    private List<Tab> tabs;

    public List<JumpBean> getNavigation() {
        return navigation;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    /** A goods tab: the category id of its goods and its name. */
    public static class Tab {
        /**
         * Passed to GoodsListFragment, and matched against a URL's cid parameter by jumpPage.
         */
        private String cid;
        private String name;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }
    }
}
