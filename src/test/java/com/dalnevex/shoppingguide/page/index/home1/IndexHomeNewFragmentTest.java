package com.dalnevex.shoppingguide.page.index.home1;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.aapush.bean.IntentDataBean;
import com.dalnevex.shoppingguide.page.detail.GoodsDetailActivity;
import com.dalnevex.shoppingguide.page.index.home1.presenter.IndexHomePresenter;
import com.dalnevex.shoppingguide.page.personal.login.UserLoginActivity;
import com.dalnevex.shoppingguide.page.point.SignInActivity;
import com.dalnevex.shoppingguide.page.search.SearchActivity;
import com.dalnevex.shoppingguide.page.web.WebActivity;
import com.dalnevex.shoppingguide.testutil.ApiServerRule;
import com.google.gson.Gson;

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

    Intent next(Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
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

    @Test
    public void searchBarShowsTheRecommendedWordAndOpensSearch() throws Exception {
        startLoaded();
        TextView recommend = (TextView) view(R.id.tv_index_home_search_recommend);
        waitFor(() -> recommend.getText().toString().equals("蓝牙耳机"));
        assertEquals(3, IndexHomePresenter.hotSearchList.size());
        tap(R.id.linear_index_home_search_base);
        assertEquals("蓝牙耳机", next(SearchActivity.class).getStringExtra("intent_search_word"));
    }

    @Test
    public void withoutARecommendedWordSearchOpensWithoutOne() throws Exception {
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        start();
        waitFor(() -> view(R.id.linear_net_error_reload).getVisibility() == View.VISIBLE);
        assertEquals("搜索商品", ((TextView) view(R.id.tv_index_home_search_recommend)).getText().toString());
        tap(R.id.linear_index_home_search_base);
        assertNull(next(SearchActivity.class).getStringExtra("intent_search_word"));
    }

    @Test
    public void signEntryFollowsTheLogin() throws Exception {
        startLoaded();
        assertEquals(View.VISIBLE, view(R.id.linear_index_home_not_sign_base).getVisibility());
        assertEquals(View.GONE, view(R.id.linear_index_home_sign_base).getVisibility());
        tap(R.id.relative_index_home_sign_base);
        Intent login = next(UserLoginActivity.class);
        activity.getSupportFragmentManager().beginTransaction().hide(home).commitNow();
        UserLoginActivity loginPage = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((EditText) loginPage.findViewById(R.id.edt_user_login_phone)).setText("13800000000");
        loginPage.findViewById(R.id.btn_user_login).performClick();
        activity.getSupportFragmentManager().beginTransaction().show(home).commitNow();
        assertEquals(View.VISIBLE, view(R.id.linear_index_home_sign_base).getVisibility());
        assertEquals(View.GONE, view(R.id.linear_index_home_not_sign_base).getVisibility());
        tap(R.id.relative_index_home_sign_base);
        next(SignInActivity.class);
    }

    @Test
    public void floatAdFollowsItsJumpAndCloses() throws Exception {
        startLoaded();
        waitFor(() -> view(R.id.drag_float_view_index_ad).getVisibility() == View.VISIBLE);
        tap(R.id.image_float_index_ad);
        next(GoodsDetailActivity.class);
        tap(R.id.linear_float_close);
        assertEquals(View.GONE, view(R.id.drag_float_view_index_ad).getVisibility());
    }

    Intent push(int type) {
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", new Gson().fromJson("{\"type\":" + type + ",\"url\":\"http://m.example.com/a\"}", IntentDataBean.class));
    }

    @Test
    public void pushesOpenTheUrlOrThePickPage() throws Exception {
        startLoaded();
        tap(R.id.linear_index_home_category_pick_open);
        home.onNewIntent(push(6));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, view(R.id.index_home_category_pop_base).getVisibility());
        assertEquals("http://m.example.com/a", next(WebActivity.class).getStringExtra("intent_url"));
        home.getViewPager().setCurrentItem(2);
        home.onNewIntent(push(3));
        assertEquals(2, home.getViewPager().getCurrentItem());
        assertNull(shadowOf(activity).getNextStartedActivity());
        home.onNewIntent(push(13));
        assertEquals(0, home.getViewPager().getCurrentItem());
    }
}
