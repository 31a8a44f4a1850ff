/*
 * Connects BrandItemRecommendVH's fourteen view fields to the views of one row layout, and later
 * releases them. ButterKnife.bind in the holder's constructor leads to bind here. For each id,
 * bind first finds the view under source and then casts it into the matching field. unbind sets
 * the same fields back to null. Each field assigned in bind has a matching null assignment in
 * unbind, so a field added to one method must also be added to the other.
 */
package com.dalnevex.shoppingguide.page.brand.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app703638.R;

/**
 * Generic over T extends BrandItemRecommendVH, so the holder's package-private fields can be
 * assigned directly. This class is in the same package, which allows that access.
 */
public class BrandItemRecommendVH$$ViewBinder<T extends BrandItemRecommendVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused as a scratch slot for every lookup. Each lookup is followed at once by
        // its cast into the target field, so no earlier value is ever read.
        View view;
        // findRequiredView fails, with the quoted field description in its message, when the id is
        // not found under source. A layout missing any of these ids therefore fails at bind time
        // rather than leaving a null field for later code.
        view = finder.findRequiredView(source, R.id.linear_brand_modules_recommend_base, "field 'linear_brand_modules_recommend_base'");
        // castView converts the found view to the declared field type, here LinearLayout. The same
        // description is reported if the view is of another type.
        target.linear_brand_modules_recommend_base = finder.castView(view, R.id.linear_brand_modules_recommend_base, "field 'linear_brand_modules_recommend_base'");
        view = finder.findRequiredView(source, R.id.linear_brand_recommend_info_base, "field 'linear_brand_recommend_info_base'");
        target.linear_brand_recommend_info_base = finder.castView(view, R.id.linear_brand_recommend_info_base, "field 'linear_brand_recommend_info_base'");
        view = finder.findRequiredView(source, R.id.img_brand_recommend_info_bac, "field 'img_brand_recommend_info_bac'");
        target.img_brand_recommend_info_bac = finder.castView(view, R.id.img_brand_recommend_info_bac, "field 'img_brand_recommend_info_bac'");
        view = finder.findRequiredView(source, R.id.linear_brand_recommend_title_base, "field 'linear_brand_recommend_title_base'");
        target.linear_brand_recommend_title_base = finder.castView(view, R.id.linear_brand_recommend_title_base, "field 'linear_brand_recommend_title_base'");
        view = finder.findRequiredView(source, R.id.img_brand_recommend_icon, "field 'img_brand_recommend_icon'");
        target.img_brand_recommend_icon = finder.castView(view, R.id.img_brand_recommend_icon, "field 'img_brand_recommend_icon'");
        view = finder.findRequiredView(source, R.id.tv_brand_recommend_title, "field 'tv_brand_recommend_title'");
        target.tv_brand_recommend_title = finder.castView(view, R.id.tv_brand_recommend_title, "field 'tv_brand_recommend_title'");
        view = finder.findRequiredView(source, R.id.linear_brand_recommend_tag_bac, "field 'linear_brand_recommend_tag_bac'");
        target.linear_brand_recommend_tag_bac = finder.castView(view, R.id.linear_brand_recommend_tag_bac, "field 'linear_brand_recommend_tag_bac'");
        view = finder.findRequiredView(source, R.id.tv_brand_recommend_tag_name, "field 'tv_brand_recommend_tag_name'");
        target.tv_brand_recommend_tag_name = finder.castView(view, R.id.tv_brand_recommend_tag_name, "field 'tv_brand_recommend_tag_name'");
        view = finder.findRequiredView(source, R.id.tv_brand_recommend_left_words, "field 'tv_brand_recommend_left_words'");
        target.tv_brand_recommend_left_words = finder.castView(view, R.id.tv_brand_recommend_left_words, "field 'tv_brand_recommend_left_words'");
        view = finder.findRequiredView(source, R.id.tv_brand_recommend_right_words, "field 'tv_brand_recommend_right_words'");
        target.tv_brand_recommend_right_words = finder.castView(view, R.id.tv_brand_recommend_right_words, "field 'tv_brand_recommend_right_words'");
        view = finder.findRequiredView(source, R.id.tv_brand_recommend_sale_num, "field 'tv_brand_recommend_sale_num'");
        target.tv_brand_recommend_sale_num = finder.castView(view, R.id.tv_brand_recommend_sale_num, "field 'tv_brand_recommend_sale_num'");
        view = finder.findRequiredView(source, R.id.linear_brand_recommend_goods_rec_base, "field 'linear_brand_recommend_goods_rec_base'");
        target.linear_brand_recommend_goods_rec_base = finder.castView(view, R.id.linear_brand_recommend_goods_rec_base, "field 'linear_brand_recommend_goods_rec_base'");
        // The field is a ConvenientBanner, so the view with this id must be one, or this cast
        // fails.
        view = finder.findRequiredView(source, R.id.banner_brand_recommend_goods, "field 'banner_brand_recommend_goods'");
        target.banner_brand_recommend_goods = finder.castView(view, R.id.banner_brand_recommend_goods, "field 'banner_brand_recommend_goods'");
        view = finder.findRequiredView(source, R.id.linear_brand_banner_indicator_base, "field 'linear_brand_banner_indicator_base'");
        target.linear_brand_banner_indicator_base = finder.castView(view, R.id.linear_brand_banner_indicator_base, "field 'linear_brand_banner_indicator_base'");
    }

    /**
     * Drops every bound view reference, so the holder no longer keeps its views reachable. The
     * fields end up null, as they were before bind, and the order has no effect on the result.
     */
    @Override
    public void unbind(T target) {
        target.linear_brand_modules_recommend_base = null;
        target.linear_brand_recommend_info_base = null;
        target.img_brand_recommend_info_bac = null;
        target.linear_brand_recommend_title_base = null;
        target.img_brand_recommend_icon = null;
        target.tv_brand_recommend_title = null;
        target.linear_brand_recommend_tag_bac = null;
        target.tv_brand_recommend_tag_name = null;
        target.tv_brand_recommend_left_words = null;
        target.tv_brand_recommend_right_words = null;
        target.tv_brand_recommend_sale_num = null;
        target.linear_brand_recommend_goods_rec_base = null;
        target.banner_brand_recommend_goods = null;
        target.linear_brand_banner_indicator_base = null;
    }
}
