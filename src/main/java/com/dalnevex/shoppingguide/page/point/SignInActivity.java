package com.dalnevex.shoppingguide.page.point;

import com.dalnevex.shoppingguide.ui.activity.PlainInfoActivity;

/**
 * 签到
 */
public class SignInActivity extends PlainInfoActivity {
}
