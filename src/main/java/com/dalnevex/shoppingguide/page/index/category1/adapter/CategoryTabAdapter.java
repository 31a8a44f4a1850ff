/*
 * Gives the vertical tab layout one tab per level-1 category, titled by it. The list is held as
 * given, not copied.
 */
package com.dalnevex.shoppingguide.page.index.category1.adapter;

import android.content.Context;

import com.dalnevex.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.dalnevex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * 分类第一层 tabs: one tab titled by each level-1 category.
 */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {
    private final List<CategoryLevel1> categoryLevel1List;

    public CategoryTabAdapter(Context context, List<CategoryLevel1> categoryLevel1List) {
        this.categoryLevel1List = categoryLevel1List;
    }

    /**
     * The tab count must match the pager's page count for tab i to go with page i.
     */
    @Override
    public int getCount() {
        return categoryLevel1List.size();
    }

    @Override
    public String getTitle(int position) {
        return categoryLevel1List.get(position).getTitle();
    }
}
