package com.dalnevex.shoppingguide.page.personal.setting;

import com.dalnevex.shoppingguide.ui.activity.PlainInfoActivity;

/**
 * 用户设置
 */
public class UserSettingNewActivity extends PlainInfoActivity {
}
