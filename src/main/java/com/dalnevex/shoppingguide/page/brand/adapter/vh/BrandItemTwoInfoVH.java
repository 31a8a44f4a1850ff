/*
 * Shows a title and subtitle from a list item's title info in a RecyclerView row. The constructor
 * binds the two TextViews. bind reads getTitleInfo and calls bindTexts only when both the item and
 * its info are non-null.
 */
package com.dalnevex.shoppingguide.page.brand.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.page.brand.model.BrandListItem;
import com.dalnevex.shoppingguide.page.brand.model.BrandTitleInfo;

public final class BrandItemTwoInfoVH extends RecyclerView.ViewHolder {

    @Bind(R.id.tv_brand_item_info_two_title)
    TextView tv_brand_item_info_two_title;
    @Bind(R.id.tv_brand_item_info_two_sub_title)
    TextView tv_brand_item_info_two_sub_title;

    private Context context;
    private Activity activity;
    private BrandListItem item;
    private BrandTitleInfo info;

    /**
     * activity must be non-null, because its application context is read here.
     */
    public BrandItemTwoInfoVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = activity.getApplicationContext();
        this.activity = activity;
    }

    /**
     * With a null item or null title info, bindTexts is skipped and both views keep whatever text
     * they had before.
     */
    public void bind(BrandListItem item) {
        this.item = item;
        if (this.item != null) {
            info = this.item.getTitleInfo();
            if (info != null) {
                bindTexts();
            }
        }
    }

    private void bindTexts() {
        String title = info.getTitle();
        // Empty texts are cleared, so a recycled row keeps no text from its earlier bind.
        if (!TextUtils.isEmpty(title)) {
            tv_brand_item_info_two_title.setText(title);
        } else {
            tv_brand_item_info_two_title.setText("");
        }

        String subTitle = info.getSubTitle();
        if (!TextUtils.isEmpty(subTitle)) {
            tv_brand_item_info_two_sub_title.setText(subTitle);
        } else {
            tv_brand_item_info_two_sub_title.setText("");
        }
    }

}
