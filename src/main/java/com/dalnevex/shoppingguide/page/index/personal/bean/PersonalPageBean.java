/*
 * Holds the personal/page answer; each list fills one grid of the personal center, and an empty
 * list hides that grid's whole block.
 */
package com.dalnevex.shoppingguide.page.index.personal.bean;

import com.dalnevex.shoppingguide.model.JumpBean;

import java.util.List;

/**
 * 个人中心页面配置: the three tool grids and the jumps of the orders, favourites and footprint entries.
 */
public class PersonalPageBean {
    /**
     * The three lists go, in this order, to the tk tools, activity and tools grids.
     */
    private List<PersonalToolBean> tk_tools;
    private List<PersonalToolBean> activity;
    private List<PersonalToolBean> tools;
    private JumpBean my_order;
    private JumpBean collect;
    private JumpBean footprint;

    public List<PersonalToolBean> getTk_tools() {
        return tk_tools;
    }

    public List<PersonalToolBean> getActivity() {
        return activity;
    }

    public List<PersonalToolBean> getTools() {
        return tools;
    }

    public JumpBean getMy_order() {
        return my_order;
    }

    public JumpBean getCollect() {
        return collect;
    }

    public JumpBean getFootprint() {
        return footprint;
    }
}
