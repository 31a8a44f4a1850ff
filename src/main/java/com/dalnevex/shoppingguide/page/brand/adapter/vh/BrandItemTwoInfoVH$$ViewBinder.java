/*
 * Connects BrandItemTwoInfoVH's title and subtitle TextViews in bind, finding each as a required
 * view and casting it to TextView, and sets both fields back to null in unbind.
 */
package com.dalnevex.shoppingguide.page.brand.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app703638.R;

public class BrandItemTwoInfoVH$$ViewBinder<T extends BrandItemTwoInfoVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id fails here at bind time, with the quoted field description in the message.
        view = finder.findRequiredView(source, R.id.tv_brand_item_info_two_title, "field 'tv_brand_item_info_two_title'");
        target.tv_brand_item_info_two_title = finder.castView(view, R.id.tv_brand_item_info_two_title, "field 'tv_brand_item_info_two_title'");
        view = finder.findRequiredView(source, R.id.tv_brand_item_info_two_sub_title, "field 'tv_brand_item_info_two_sub_title'");
        target.tv_brand_item_info_two_sub_title = finder.castView(view, R.id.tv_brand_item_info_two_sub_title, "field 'tv_brand_item_info_two_sub_title'");
    }

    @Override
    public void unbind(T target) {
        target.tv_brand_item_info_two_title = null;
        target.tv_brand_item_info_two_sub_title = null;
    }
}
