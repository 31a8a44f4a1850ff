/*
 * Dispatches on the jump's integer type to exactly one screen, turning jump_value and jump_title
 * into that screen's extras. Each case builds its own intent and starts it from the given
 * activity; goods detail and search go through their helpers instead. Nothing is returned or
 * checked after starting, and a null jump or an unknown type does nothing. The from argument only
 * matters for search, where it becomes the source extra.
 */
package com.dalnevex.shoppingguide.util.intent.global;

import android.app.Activity;
import android.content.Intent;

import com.dalnevex.shoppingguide.model.IntentGoodsDetailBean;
import com.dalnevex.shoppingguide.model.JumpBean;
import com.dalnevex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dalnevex.shoppingguide.page.brand.BrandActivity;
import com.dalnevex.shoppingguide.page.brand.BrandDetailActivity;
import com.dalnevex.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.dalnevex.shoppingguide.page.personal.login.UserLoginActivity;
import com.dalnevex.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.dalnevex.shoppingguide.page.point.MyOrderListActivity;
import com.dalnevex.shoppingguide.page.point.MyOrderSearchActivity;
import com.dalnevex.shoppingguide.page.point.SignInActivity;
import com.dalnevex.shoppingguide.page.web.WebActivity;
import com.dalnevex.shoppingguide.util.intent.GoodsDetailIntentHelper;
import com.dalnevex.shoppingguide.util.intent.IntentUtil;

/**
 * 全局跳转: opens the screen that a jump from the server names by its type, with its value.
 */
public class GlobalJumpHelper {
    /** jump_value: the goods id; jump_title: its name. */
    public static final int JUMP_GOODS_DETAIL = 1;
    /** jump_value: the URL. */
    public static final int JUMP_WEB = 2;
    /** jump_value: the brand id. */
    public static final int JUMP_BRAND_DETAIL = 3;
    /** jump_title: the title. */
    public static final int JUMP_BRAND_TABS = 4;
    /** jump_value: the 9.9 page tag; jump_title: its title. */
    public static final int JUMP_NINE_GATHER = 5;
    /** jump_value: the search word. */
    public static final int JUMP_SEARCH = 6;
    /**
     * Types 7 to 11 read neither jump_value nor jump_title and open their screens with no extras.
     */
    public static final int JUMP_MY_ORDERS = 7;
    public static final int JUMP_ORDER_SEARCH = 8;
    public static final int JUMP_SIGN_IN = 9;
    public static final int JUMP_LOGIN = 10;
    public static final int JUMP_SETTINGS = 11;

    /**
     * @param jump     the jump to follow; nothing happens for null or an unknown type
     * @param from     where the jump was tapped, handed on to the screen that records it
     * @param activity the activity that starts the screen
     */
    public static void jump(JumpBean jump, String from, Activity activity) {
        if (jump == null) {
            return;
        }
        switch (jump.getJump_type()) {
            case JUMP_GOODS_DETAIL:
                // Only the id and the name are filled in; the bean's other fields stay unset.
                IntentGoodsDetailBean goods = new IntentGoodsDetailBean();
                goods.setId(jump.getJump_value());
                goods.setGoodsName(jump.getJump_title());
                GoodsDetailIntentHelper.start(activity, goods);
                break;
            case JUMP_WEB:
                // jump_value becomes the intent_url extra, so type 2 with a link opens the web
                // screen on that link.
                activity.startActivity(new Intent(activity, WebActivity.class).putExtra("intent_url", jump.getJump_value()));
                break;
            case JUMP_BRAND_DETAIL:
                activity.startActivity(new Intent(activity, BrandDetailActivity.class).putExtra("intent_brand_id", jump.getJump_value()));
                break;
            case JUMP_BRAND_TABS:
                // Only the title is passed; jump_value is not read for this type.
                activity.startActivity(new Intent(activity, BrandActivity.class).putExtra("intent_title", jump.getJump_title()));
                break;
            case JUMP_NINE_GATHER:
                activity.startActivity(new Intent(activity, NineGatherGoodsListActivity.class)
                        .putExtra("intent_title", jump.getJump_title()).putExtra("intent_tag", jump.getJump_value()));
                break;
            case JUMP_SEARCH:
                // The value is wrapped in a hot-word object because IntentUtil takes one and reads
                // its name as the word; type 6 with the value shoes opens search with
                // intent_search_word shoes and intent_search_from set to from.
                Goods_Search_Hot_New word = new Goods_Search_Hot_New();
                word.setName(jump.getJump_value());
                IntentUtil.start(activity, from, word);
                break;
            case JUMP_MY_ORDERS:
                activity.startActivity(new Intent(activity, MyOrderListActivity.class));
                break;
            case JUMP_ORDER_SEARCH:
                activity.startActivity(new Intent(activity, MyOrderSearchActivity.class));
                break;
            case JUMP_SIGN_IN:
                activity.startActivity(new Intent(activity, SignInActivity.class));
                break;
            case JUMP_LOGIN:
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
                break;
            case JUMP_SETTINGS:
                activity.startActivity(new Intent(activity, UserSettingNewActivity.class));
                break;
            // Unknown types end up here and are ignored.
            default:
                break;
        }
    }
}
