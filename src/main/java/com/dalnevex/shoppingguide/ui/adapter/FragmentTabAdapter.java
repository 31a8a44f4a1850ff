/*
 * Feeds a pager of tabs from two lists read by the same position: the page at a position and the
 * title at that position.
 */
package com.dalnevex.shoppingguide.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 分页适配器: the given pages, each under its title, for a pager of tabs.
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> pages;
    private final List<? extends CharSequence> titles;

    public FragmentTabAdapter(FragmentManager manager, List<? extends Fragment> pages, List<? extends CharSequence> titles) {
        super(manager);
        this.pages = pages;
        // Both lists are kept as given, not copied.
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from pages alone, so titles needs at least as many entries or
        // getPageTitle fails for the later positions.
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
