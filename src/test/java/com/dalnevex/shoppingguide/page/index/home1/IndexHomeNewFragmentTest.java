package com.dalnevex.shoppingguide.page.index.home1;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.testutil.ApiServerRule;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest {
    @Rule public final ApiServerRule api = new ApiServerRule();
    AppCompatActivity activity;
    IndexHomeNewFragment home;

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    void start() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home = IndexHomeNewFragment.newInstance("home");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
    }

    void startLoaded() throws InterruptedException {
        start();
        waitFor(() -> home.getViewPager().getAdapter() != null);
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    void tap(int id) {
        view(id).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    public static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tabsAndPagesComeFromTheServer() throws Exception {
        startLoaded();
        ViewGroup strip = (ViewGroup) home.getTabLayout().getChildAt(0);
        assertEquals(3, strip.getChildCount());
        assertEquals("女装", ((TextView) strip.getChildAt(1)).getText().toString());
        waitFor(() -> shows(view(R.id.viewpager), "纯棉短袖T恤"));
        assertFalse(shows(view(R.id.viewpager), "碎花连衣裙"));
        PagerAdapter first = home.getViewPager().getAdapter();
        IndexHomeNewFragment.refreshHome();
        waitFor(() -> home.getViewPager().getAdapter() != first && home.getViewPager().getAdapter().getCount() == 3);
    }

    @Test
    public void pageZeroIsWhiteWithoutBackgroundsOthersNot() throws Exception {
        startLoaded();
        TextView fixation = (TextView) view(R.id.tv_index_home_pick_fixation);
        home.getViewPager().setCurrentItem(2);
        assertEquals(activity.getResources().getColor(R.color.color_white_70), fixation.getCurrentTextColor());
        assertEquals(View.VISIBLE, view(R.id.v_home_all_bac_nor1).getVisibility());
        tap(R.id.linear_index_home_pick_fixation_base);
        assertEquals(0, home.getViewPager().getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.color_white), fixation.getCurrentTextColor());
        assertEquals(View.GONE, view(R.id.v_home_all_bac_nor1).getVisibility());
    }

    @Test
    public void errorShowsSettingsAndReload() throws Exception {
        String url = System.getProperty("api.base.url");
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        start();
        waitFor(() -> view(R.id.linear_net_error_reload).getVisibility() == View.VISIBLE);
        tap(R.id.tv_net_error_go_net_setting);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        System.setProperty("api.base.url", url);
        tap(R.id.btn_net_error_reload);
        waitFor(() -> home.getViewPager().getAdapter() != null && view(R.id.linear_net_error_reload).getVisibility() == View.GONE);
    }

    @Test
    public void categoryPopUpShowsTabsAndSelectsOne() throws Exception {
        startLoaded();
        View pop = view(R.id.index_home_category_pop_base);
        tap(R.id.linear_index_home_category_pick_open);
        assertEquals(View.VISIBLE, pop.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.linear_index_home_category_pick_remind).getVisibility());
        assertEquals(3, home.getCategoryGrid().getAdapter().getCount());
        home.getCategoryGrid().performItemClick(null, 2, 2);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, home.getViewPager().getCurrentItem());
        assertEquals(View.GONE, pop.getVisibility());
        tap(R.id.linear_index_home_category_pick_open);
        tap(R.id.linear_index_home_category_pick_open);
        assertEquals(View.GONE, pop.getVisibility());
        tap(R.id.linear_index_home_category_pick_open);
        tap(R.id.index_home_v_pop_close);
        assertEquals(View.GONE, pop.getVisibility());
    }

    @Test
    public void backKeyClosesAnOpenPopUpOnly() throws Exception {
        startLoaded();
        assertFalse(IndexHomeNewFragment.onBackKey(KeyEvent.KEYCODE_BACK, null));
        tap(R.id.linear_index_home_category_pick_open);
        assertTrue(IndexHomeNewFragment.onBackKey(KeyEvent.KEYCODE_BACK, null));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, view(R.id.index_home_category_pop_base).getVisibility());
        assertFalse(IndexHomeNewFragment.onBackKey(KeyEvent.KEYCODE_BACK, null));
    }

    @Test
    public void shownAgainRefreshesAndDestroyedRecordsPush() throws Exception {
        startLoaded();
        activity.getSupportFragmentManager().beginTransaction().hide(home).commitNow();
        ShadowLog.clear();
        activity.getSupportFragmentManager().beginTransaction().show(home).commitNow();
        assertTrue(ShadowLog.getLogsForTag("shoppingguide").toString().contains("page_view:"));
        activity.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        assertTrue(ShadowLog.getLogsForTag("shoppingguide").toString().contains("push:-1"));
    }
}
