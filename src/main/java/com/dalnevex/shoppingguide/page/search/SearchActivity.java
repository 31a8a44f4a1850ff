package com.dalnevex.shoppingguide.page.search;

import com.dalnevex.shoppingguide.ui.activity.PlainInfoActivity;

/**
 * 搜索: shows the word and the source that it was opened with.
 */
public class SearchActivity extends PlainInfoActivity {
}
