/*
 * Builds a fresh CategoryLevel2Fragment for each level-1 category's page, in list order, from the
 * list it holds.
 */
package com.dalnevex.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalnevex.shoppingguide.page.index.category1.CategoryLevel2Fragment;
import com.dalnevex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * 分类第二层 pages: one {@link CategoryLevel2Fragment} per level-1 category.
 */
public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    private List<CategoryLevel2Base> pageDataList;

    public CategoryPagerAdapter(FragmentManager fm, List<CategoryLevel2Base> pageDataList) {
        super(fm);
        this.pageDataList = pageDataList;
    }

    /**
     * Replaces the held list and tells the pager that the count or the pages may have changed.
     */
    public void setData(List<CategoryLevel2Base> pageDataList) {
        this.pageDataList = pageDataList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fragment.newInstance(pageDataList.get(position));
    }

    @Override
    public int getCount() {
        return pageDataList.size();
    }
}
