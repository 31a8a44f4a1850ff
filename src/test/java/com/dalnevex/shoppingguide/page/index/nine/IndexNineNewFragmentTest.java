/*
 * Checks the nine tab of IndexActivity against the ApiServerRule server. It tests that the tabs
 * and the navigation row load, that a pushed url selects the matching tab, that pull-to-refresh
 * follows the app bar's offset, and that a failed load shows an error layout whose button reloads.
 * open takes the page fragment from the host, and openLoaded also waits until both the pager
 * adapter and the three navigation items are in place. The test reads the fragment's fields
 * directly; swipeLayout, appBarLayout and appBarOffset are static, so every instance shares them.
 */
package com.dalnevex.shoppingguide.page.index.nine;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.dalnevex.shoppingguide.page.index.IndexActivity;
import com.dalnevex.shoppingguide.testutil.ApiServerRule;
import com.dalnevex.shoppingguide.testutil.Screens;
import com.dalnevex.shoppingguide.ui.fragment.GoodsListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.dalnevex.shoppingguide.testutil.Screens.openTab;
import static com.dalnevex.shoppingguide.testutil.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {
    @Rule public final ApiServerRule api = new ApiServerRule();
    private ActivityController<IndexActivity> controller;
    private IndexNineNewFragment page;

    private void open() {
        controller = openTab(IndexActivity.TAB_NINE);
        page = (IndexNineNewFragment) controller.get().getPage(IndexActivity.TAB_NINE);
    }

    private void openLoaded() throws InterruptedException {
        open();
        // Waiting on both conditions keeps the assertions from running when only one of the two
        // has been applied; three is the number of navigation items the server sends.
        waitFor(() -> page.viewpager.getAdapter() != null && page.recyclerNineNewNavigation.getChildCount() == 3);
    }

    private void pushUrl(String url) {
        // The pushed JSON holds only a url, and ActivityController.newIntent delivers it to the
        // host activity.
        controller.newIntent(Screens.push("{\"url\":\"" + url + "\"}"));
    }

    @Test
    public void loadsTabsAndNavigationAndFollowsAPush() throws InterruptedException {
        openLoaded();
        assertEquals("厨房收纳", page.viewpager.getAdapter().getPageTitle(1));
        assertTrue(page.getChildFragmentManager().getFragments().get(0) instanceof GoodsListFragment);
        // cid=12 names the tab at index 1, so the pager moves there; a cid that names no tab
        // leaves it at 0, as the next test checks.
        pushUrl("app://nine?cid=12");
        assertEquals(1, page.viewpager.getCurrentItem());
        // The first navigation item opens the gather list, passing the title and tag that the
        // server gave that item as extras.
        page.recyclerNineNewNavigation.getChildAt(0).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("9.9包邮", started.getStringExtra("intent_title"));
        assertEquals("9.9", started.getStringExtra("intent_tag"));
    }

    @Test
    public void aUrlThatNamesNoPageKeepsTheTab() throws InterruptedException {
        openLoaded();
        pushUrl("app://nine?cid=99");
        assertEquals(0, page.viewpager.getCurrentItem());
    }

    @Test
    public void refreshIsEnabledOnlyWithTheAppBarOpenAndReloads() throws InterruptedException {
        openLoaded();
        assertTrue(IndexNineNewFragment.swipeLayout.isRefreshEnabled());
        // Collapsing without animation pushes the offset below zero, and refresh is then disabled;
        // expanding back to offset 0 enables it again.
        IndexNineNewFragment.appBarLayout.setExpanded(false, false);
        waitFor(() -> IndexNineNewFragment.appBarOffset < 0);
        assertFalse(IndexNineNewFragment.swipeLayout.isRefreshEnabled());
        IndexNineNewFragment.appBarLayout.setExpanded(true, false);
        waitFor(() -> IndexNineNewFragment.appBarOffset == 0);
        assertTrue(IndexNineNewFragment.swipeLayout.isRefreshEnabled());
        PagerAdapter shown = page.viewpager.getAdapter();
        // Starting the refresh triggers a reload, and once refreshing stops, a new adapter with
        // two tabs has replaced the one captured above.
        IndexNineNewFragment.swipeLayout.setRefreshing(true);
        waitFor(() -> !IndexNineNewFragment.swipeLayout.isRefreshing());
        assertNotSame(shown, page.viewpager.getAdapter());
        assertEquals(2, page.viewpager.getAdapter().getCount());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutWhoseButtonReloads() throws InterruptedException {
        String server = System.getProperty("api.base.url");
        // The first load fails against this port; the address is restored before the button is
        // pressed, so the reload reaches the server.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        open();
        waitFor(() -> page.linearErrorReload.getVisibility() == View.VISIBLE);
        // The loading view must already be hidden once the error layout shows.
        assertEquals(View.GONE, page.linearLoading.getVisibility());
        System.setProperty("api.base.url", server);
        page.btnErrorReload.performClick();
        waitFor(() -> page.viewpager.getAdapter() != null && page.recyclerNineNewNavigation.getChildCount() == 3);
        assertEquals(View.GONE, page.linearErrorReload.getVisibility());
    }
}
