package com.dalnevex.shoppingguide.page.index.nine;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.dalnevex.shoppingguide.aapush.bean.IntentDataBean;
import com.dalnevex.shoppingguide.testutil.ApiServerRule;
import com.dalnevex.shoppingguide.ui.fragment.GoodsListFragment;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {
    @Rule public final ApiServerRule api = new ApiServerRule();
    private AppCompatActivity activity;
    private IndexNineNewFragment page;

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void open() throws InterruptedException {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        page = IndexNineNewFragment.newInstance("nine");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitFor(() -> page.viewpager.getAdapter() != null && page.recyclerNineNewNavigation.getChildCount() == 3);
    }

    private void push(String url) {
        IntentDataBean bean = new Gson().fromJson("{\"url\":\"" + url + "\"}", IntentDataBean.class);
        page.onNewIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
    }

    @Test
    public void loadsTabsAndNavigationAndFollowsAPush() throws InterruptedException {
        open();
        assertEquals("厨房收纳", page.viewpager.getAdapter().getPageTitle(1));
        assertTrue(page.getChildFragmentManager().getFragments().get(0) instanceof GoodsListFragment);
        push("app://nine?cid=12");
        assertEquals(1, page.viewpager.getCurrentItem());
        page.recyclerNineNewNavigation.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("9.9包邮", started.getStringExtra("intent_title"));
        assertEquals("9.9", started.getStringExtra("intent_tag"));
    }

    @Test
    public void aUrlThatNamesNoPageKeepsTheTab() throws InterruptedException {
        open();
        push("app://nine?cid=99");
        assertEquals(0, page.viewpager.getCurrentItem());
    }

    @Test
    public void refreshIsEnabledOnlyWithTheAppBarOpen() throws InterruptedException {
        open();
        assertTrue(IndexNineNewFragment.swipeLayout.isRefreshEnabled());
        IndexNineNewFragment.appBarLayout.setExpanded(false, false);
        waitFor(() -> IndexNineNewFragment.appBarOffset < 0);
        assertFalse(IndexNineNewFragment.swipeLayout.isRefreshEnabled());
        IndexNineNewFragment.appBarLayout.setExpanded(true, false);
        waitFor(() -> IndexNineNewFragment.appBarOffset == 0);
        assertTrue(IndexNineNewFragment.swipeLayout.isRefreshEnabled());
        IndexNineNewFragment.swipeLayout.setRefreshing(true);
        waitFor(() -> !IndexNineNewFragment.swipeLayout.isRefreshing());
        assertEquals(2, page.viewpager.getAdapter().getCount());
    }
}
