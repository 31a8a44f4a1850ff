/*
 * Holds the data of one level-1 category's page. CategoryPagerAdapter passes it to
 * CategoryLevel2Fragment.newInstance, which stores it as a Serializable argument, and the fragment
 * lists its categoryLevel2 items.
 */
package com.dalnevex.shoppingguide.page.index.category1.bean;

import com.dalnevex.shoppingguide.page.index.category.bean.CategoryLevel2;

import java.io.Serializable;
import java.util.List;

/**
 * 分类第二层页面: the items of one level-1 category's page.
 */
public class CategoryLevel2Base implements Serializable {
    private String c_id;
    private String c_name;
    private List<CategoryLevel2> categoryLevel2;

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    /**
     * The fragment reads this list without a null check, so it must be set before the page is
     * shown.
     */
    public List<CategoryLevel2> getCategoryLevel2() {
        return categoryLevel2;
    }

    public void setCategoryLevel2(List<CategoryLevel2> categoryLevel2) {
        this.categoryLevel2 = categoryLevel2;
    }
}
