/*
 * Reads the login state from the local LitePal database each time it is asked; nothing is cached.
 */
package com.dalnevex.shoppingguide.util.common;

import android.content.Context;

import com.dalnevex.shoppingguide.model.db.User_Info;

import org.litepal.crud.DataSupport;

/**
 * 登录状态: the logged-in user is the User_Info kept with isLogin set.
 */
public class LoginUtil {

    /** The logged-in user, or null when nobody is logged in. */
    public static User_Info getUser(Context context) {
        // Returns the first row whose isLogin column is 1; findFirst gives null when there is
        // none.
        return DataSupport.where("isLogin = ?", "1").findFirst(User_Info.class);
    }

    public static boolean isLoggedIn(Context context) {
        return getUser(context) != null;
    }
}
