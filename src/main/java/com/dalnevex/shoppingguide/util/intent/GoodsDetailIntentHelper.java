/*
 * Starts the goods detail screen from an activity, with the given bean carried under a single
 * extra key.
 */
package com.dalnevex.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.dalnevex.shoppingguide.model.IntentGoodsDetailBean;
import com.dalnevex.shoppingguide.page.detail.GoodsDetailActivity;

/**
 * 打开商品详情
 */
public class GoodsDetailIntentHelper {
    /**
     * The key under which the bean travels in the intent.
     */
    public static final String EXTRA_GOODS = "intent_goods";

    public static void start(Activity activity, IntentGoodsDetailBean goods) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra(EXTRA_GOODS, goods);
        activity.startActivity(intent);
    }
}
