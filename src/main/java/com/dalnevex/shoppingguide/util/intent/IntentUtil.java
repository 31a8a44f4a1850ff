/*
 * Starts the search screen with two string extras: the source and the search word.
 */
package com.dalnevex.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.dalnevex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dalnevex.shoppingguide.page.search.SearchActivity;

/**
 * 页面跳转
 */
public class IntentUtil {

    /** Opens search from the source named by from, with the hot word (if any) filled in. */
    public static void start(Activity activity, String from, Goods_Search_Hot_New hotWord) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("intent_search_from", from);
        // With no hot word, the word extra is still put with a null value, so the key is always
        // present.
        intent.putExtra("intent_search_word", hotWord == null ? null : hotWord.getName());
        activity.startActivity(intent);
    }
}
