/*
 * Loads with Glide in one line; Glide.with(context) ties the request to that context's lifecycle.
 */
package com.dalnevex.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures from URLs into views with Glide.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }
}
