/*
 * Reads the goods passed in the intent under GoodsDetailIntentHelper.EXTRA_GOODS, titles the page
 * with its name and loads its picture into the plain info layout's image.
 */
package com.dalnevex.shoppingguide.page.detail;

import android.os.Bundle;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.IntentGoodsDetailBean;
import com.dalnevex.shoppingguide.ui.activity.PlainInfoActivity;
import com.dalnevex.shoppingguide.util.intent.GoodsDetailIntentHelper;
import com.dalnevex.shoppingguide.util.picload.ImageLoader;

/**
 * 商品详情: shows the name and the picture of the goods that it was handed.
 */
public class GoodsDetailActivity extends PlainInfoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IntentGoodsDetailBean goods = (IntentGoodsDetailBean) getIntent().getSerializableExtra(GoodsDetailIntentHelper.EXTRA_GOODS);
        // With no extra, the title and picture are simply left unset and the bare page still
        // opens.
        if (goods != null) {
            setTitle(goods.getGoodsName());
        }
        super.onCreate(savedInstanceState);
        if (goods != null) {
            ImageLoader.load(this, goods.getImage(), (ImageView) findViewById(R.id.img_plain_info_pic));
        }
    }
}
