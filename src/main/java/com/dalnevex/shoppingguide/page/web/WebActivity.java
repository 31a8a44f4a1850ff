package com.dalnevex.shoppingguide.page.web;

import com.dalnevex.shoppingguide.ui.activity.PlainInfoActivity;

/**
 * 网页: shows the URL (extra intent_url) that it was opened with.
 */
public class WebActivity extends PlainInfoActivity {
}
