/*
 * Hosts the index pages in one content frame and keeps the index of the shown one in current.
 * Every switch goes through showTab, which updates the tab bar's selected child. The back key is
 * first offered to the home page, then checked by the shown page's isNotBackKey. Pushed intents
 * reach only the home and 9.9 pages that have a view.
 */
package com.dalnevex.shoppingguide.page.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.dalnevex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.dalnevex.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.dalnevex.shoppingguide.page.index.home1.IndexHomeNewFragment;
import com.dalnevex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.dalnevex.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.dalnevex.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * 首页: hosts the six index pages (home, category, 9.9, rush-buy, favourites, me) and shows one at
 * a time, as the tab bar selects. A page is added the first time it is shown; switching hides the
 * shown page and shows the other, which runs their invisible and visible hooks.
 */
public class IndexActivity extends AppCompatActivity {
    /**
     * These are indexes into pages and into the tab bar's children; only the tabs that the key and
     * intent routing need are named.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_NINE = 2;
    public static final int TAB_DDQ = 3;
    public static final int TAB_PERSONAL = 5;

    /**
     * The order is the tab order: the tab bar's child i shows pages[i].
     */
    private final BaseChildFragment[] pages = {
            IndexHomeNewFragment.newInstance("tab_home"),
            new IndexCategoryPro1Fg(),
            IndexNineNewFragment.newInstance("tab_nine"),
            IndexDdqNewFragment.newInstance("tab_ddq"),
            IndexCollectFragment.newInstance("tab_collect"),
            IndexPersonalCenterFragment.newInstance("tab_personal")};
    private ViewGroup tabBar;
    /**
     * -1 means no page is shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        tabBar = (ViewGroup) findViewById(R.id.linear_index_tab_bar);
        // Each child's index becomes a tab, so the bar must have no more children than there are
        // pages.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            final int tab = i;
            tabBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        showTab(TAB_HOME);
    }

    /** Shows the page of the tab, hiding the one shown. */
    public void showTab(int tab) {
        // Tapping the shown tab does nothing.
        if (tab == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(pages[current]);
            tabBar.getChildAt(current).setSelected(false);
        }
        // A page is added to the frame on its first showing and only hidden and shown after that.
        if (pages[tab].isAdded()) {
            transaction.show(pages[tab]);
        } else {
            transaction.add(R.id.frame_index_content, pages[tab]);
        }
        // commitNow applies the change at once, so isAdded is already true on the next call for
        // this page.
        transaction.commitNow();
        tabBar.getChildAt(tab).setSelected(true);
        current = tab;
    }

    public BaseChildFragment getPage(int tab) {
        return pages[tab];
    }

    /** The shown page's key handler goes first; otherwise the back key leaves the app. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the home tab, a key that IndexHomeNewFragment.onBackKey consumes stops here.
        if (current == TAB_HOME && IndexHomeNewFragment.onBackKey(keyCode, event)) {
            return true;
        }
        // A back key that the shown page does not keep for itself finishes the activity.
        if (!isNotBackKey(keyCode, event)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isNotBackKey(int keyCode, KeyEvent event) {
        switch (current) {
            case TAB_NINE:
                return IndexNineNewFragment.isNotBackKey(keyCode, event);
            case TAB_DDQ:
                return IndexDdqNewFragment.isNotBackKey(keyCode, event);
            case TAB_PERSONAL:
                return IndexPersonalCenterFragment.isNotBackKey(keyCode, event);
            default:
                // Pages without their own check, such as category and favourites, treat only
                // KEYCODE_BACK as a back key.
                return keyCode != KeyEvent.KEYCODE_BACK;
        }
    }

    /** A pushed intent (INTENT_FROM_TYPE, intentBean) goes to the home and 9.9 pages that are up. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the pushed intent.
        setIntent(intent);
        if (intent.getStringExtra("INTENT_FROM_TYPE") != null) {
            for (int tab : new int[]{TAB_HOME, TAB_NINE}) {
                // Pages that have never been shown have no view and do not receive the intent.
                if (pages[tab].getView() != null) {
                    pages[tab].onNewIntent(intent);
                }
            }
        }
    }
}
