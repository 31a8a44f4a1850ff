/*
 * Drives the home tab of IndexActivity under Robolectric against the server that ApiServerRule
 * starts for each test. It checks that tabs, pages, the search word, the sign entry and the float
 * ad come from the server, and that taps and pushes lead to the right screens. start opens the tab
 * and takes the fragment from the activity, and startLoaded also waits until the view pager has an
 * adapter, which marks the tab data as applied. tap clicks a view and then advances the main
 * looper, and next takes the next started activity and checks its component. Failure tests change
 * the api.base.url property before start, so the first load fails.
 */
package com.dalnevex.shoppingguide.page.index.home1;

import static android.os.Looper.getMainLooper;
import static com.dalnevex.shoppingguide.testutil.Screens.openTab;
import static com.dalnevex.shoppingguide.testutil.Screens.selectTab;
import static com.dalnevex.shoppingguide.testutil.Screens.shows;
import static com.dalnevex.shoppingguide.testutil.Screens.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.page.detail.GoodsDetailActivity;
import com.dalnevex.shoppingguide.page.index.IndexActivity;
import com.dalnevex.shoppingguide.page.index.home1.presenter.IndexHomePresenter;
import com.dalnevex.shoppingguide.page.personal.login.UserLoginActivity;
import com.dalnevex.shoppingguide.page.point.SignInActivity;
import com.dalnevex.shoppingguide.page.search.SearchActivity;
import com.dalnevex.shoppingguide.page.web.WebActivity;
import com.dalnevex.shoppingguide.testutil.ApiServerRule;
import com.dalnevex.shoppingguide.testutil.Screens;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest {
    @Rule public final ApiServerRule api = new ApiServerRule();
    /**
     * controller, activity and home are set by start and used by every helper, so each test must
     * call start or startLoaded before anything else.
     */
    ActivityController<IndexActivity> controller;
    IndexActivity activity;
    IndexHomeNewFragment home;

    void start() {
        controller = openTab(IndexActivity.TAB_HOME);
        activity = controller.get();
        home = (IndexHomeNewFragment) activity.getPage(IndexActivity.TAB_HOME);
    }

    void startLoaded() throws InterruptedException {
        start();
        // The adapter is set only once the tab data has arrived, so waiting on it keeps the
        // tab-strip and pager assertions from running ahead of the network load.
        waitFor(() -> home.getViewPager().getAdapter() != null);
    }

    View view(int id) {
        // Ids are looked up inside the fragment's own view, so views with the same id elsewhere in
        // IndexActivity are never matched.
        return home.getView().findViewById(id);
    }

    void tap(int id) {
        view(id).performClick();
        // performClick runs the listener at once, but work the listener posts or delays on the
        // main looper runs only when the Robolectric looper is advanced; 500 ms of looper time
        // lets that work finish before the assertions.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    Intent next(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call checks a newer start;
        // if nothing was started the result is null and the next line throws a
        // NullPointerException instead of failing an assertion.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void tabsAndPagesComeFromTheServer() throws Exception {
        startLoaded();
        // The tab layout's first child is the strip that holds one view per tab, so its child
        // count is the number of tabs the server sent, three here.
        ViewGroup strip = (ViewGroup) home.getTabLayout().getChildAt(0);
        assertEquals(3, strip.getChildCount());
        assertEquals("女装", ((TextView) strip.getChildAt(1)).getText().toString());
        waitFor(() -> shows(view(R.id.viewpager), "纯棉短袖T恤"));
        assertFalse(shows(view(R.id.viewpager), "碎花连衣裙"));
        PagerAdapter first = home.getViewPager().getAdapter();
        // refreshHome is static, so it reaches the fragment without a reference; waiting for a
        // different adapter with three pages shows that the reload rebuilt the pager rather than
        // reusing the old adapter.
        IndexHomeNewFragment.refreshHome();
        waitFor(() -> home.getViewPager().getAdapter() != first && home.getViewPager().getAdapter().getCount() == 3);
    }

    @Test
    public void pageZeroIsWhiteWithoutBackgroundsOthersNot() throws Exception {
        startLoaded();
        TextView fixation = (TextView) view(R.id.tv_index_home_pick_fixation);
        // Moving to page 2 first puts the bar in its non-white state, so the tap below proves a
        // change back and not just the starting state.
        home.getViewPager().setCurrentItem(2);
        assertEquals(activity.getResources().getColor(R.color.color_white_70), fixation.getCurrentTextColor());
        assertEquals(View.VISIBLE, view(R.id.v_home_all_bac_nor1).getVisibility());
        // Tapping the fixed pick entry returns the pager to page 0, where the text turns fully
        // white and the background view is hidden.
        tap(R.id.linear_index_home_pick_fixation_base);
        assertEquals(0, home.getViewPager().getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.color_white), fixation.getCurrentTextColor());
        assertEquals(View.GONE, view(R.id.v_home_all_bac_nor1).getVisibility());
    }

    @Test
    public void errorShowsSettingsAndReload() throws Exception {
        String url = System.getProperty("api.base.url");
        // The old value is kept so the server address can be restored before the reload; the first
        // load against this port fails and brings up the error layout.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        start();
        waitFor(() -> view(R.id.linear_net_error_reload).getVisibility() == View.VISIBLE);
        tap(R.id.tv_net_error_go_net_setting);
        // The settings link starts an intent identified by its action and not by a component, so
        // next() cannot be used here.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        System.setProperty("api.base.url", url);
        tap(R.id.btn_net_error_reload);
        // Both conditions are needed, because an adapter alone would pass even if the error layout
        // stayed visible.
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
        // performItemClick with a null view calls the grid's item listener directly for position
        // 2, as if the third tab's cell were tapped.
        home.getCategoryGrid().performItemClick(null, 2, 2);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, home.getViewPager().getCurrentItem());
        assertEquals(View.GONE, pop.getVisibility());
        tap(R.id.linear_index_home_category_pick_open);
        // Two taps on the opener toggle the pop-up open and then closed again.
        tap(R.id.linear_index_home_category_pick_open);
        assertEquals(View.GONE, pop.getVisibility());
        tap(R.id.linear_index_home_category_pick_open);
        // The close view also hides the pop-up that the tap just before opened.
        tap(R.id.index_home_v_pop_close);
        assertEquals(View.GONE, pop.getVisibility());
    }

    @Test
    public void searchBarShowsTheRecommendedWordAndOpensSearch() throws Exception {
        startLoaded();
        TextView recommend = (TextView) view(R.id.tv_index_home_search_recommend);
        waitFor(() -> recommend.getText().toString().equals("蓝牙耳机"));
        // hotSearchList is static on the presenter, so the test reads the loaded words without
        // going through the fragment.
        assertEquals(3, IndexHomePresenter.hotSearchList.size());
        tap(R.id.linear_index_home_search_base);
        assertEquals("蓝牙耳机", next(SearchActivity.class).getStringExtra("intent_search_word"));
    }

    @Test
    public void withoutARecommendedWordSearchOpensWithoutOne() throws Exception {
        // The property is not restored here, because ApiServerRule clears it after the test.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        start();
        waitFor(() -> view(R.id.linear_net_error_reload).getVisibility() == View.VISIBLE);
        // With no server data the bar keeps its placeholder text, and the search screen then opens
        // with no word extra.
        assertEquals("搜索商品", ((TextView) view(R.id.tv_index_home_search_recommend)).getText().toString());
        tap(R.id.linear_index_home_search_base);
        assertNull(next(SearchActivity.class).getStringExtra("intent_search_word"));
    }

    /** Shown again, the page follows a login made meanwhile; it records its views and, once gone, the push. */
    @Test
    public void signEntryFollowsTheLoginWhenShownAgain() throws Exception {
        startLoaded();
        assertEquals(View.VISIBLE, view(R.id.linear_index_home_not_sign_base).getVisibility());
        assertEquals(View.GONE, view(R.id.linear_index_home_sign_base).getVisibility());
        tap(R.id.relative_index_home_sign_base);
        Intent login = next(UserLoginActivity.class);
        // Switching to another tab hides the home page, so the switch back below is the "shown
        // again" that makes it re-read the login.
        selectTab(activity, IndexActivity.TAB_DDQ);
        UserLoginActivity loginPage = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((EditText) loginPage.findViewById(R.id.edt_user_login_phone)).setText("13800000000");
        loginPage.findViewById(R.id.btn_user_login).performClick();
        // The log is cleared here so that the page_view line checked below can only come from
        // showing the tab again.
        ShadowLog.clear();
        selectTab(activity, IndexActivity.TAB_HOME);
        assertEquals(View.VISIBLE, view(R.id.linear_index_home_sign_base).getVisibility());
        assertEquals(View.GONE, view(R.id.linear_index_home_not_sign_base).getVisibility());
        assertTrue(ShadowLog.getLogsForTag("shoppingguide").toString().contains("page_view:"));
        tap(R.id.relative_index_home_sign_base);
        next(SignInActivity.class);
        // Destroying the activity is what makes the page log the push entry with -1.
        controller.destroy();
        assertTrue(ShadowLog.getLogsForTag("shoppingguide").toString().contains("push:-1"));
    }

    @Test
    public void floatAdFollowsItsJumpAndCloses() throws Exception {
        startLoaded();
        // The float ad becomes visible only after its own data is applied, which can happen after
        // the pager is already filled.
        waitFor(() -> view(R.id.drag_float_view_index_ad).getVisibility() == View.VISIBLE);
        tap(R.id.image_float_index_ad);
        next(GoodsDetailActivity.class);
        // Closing hides the whole draggable container, not only the tapped image.
        tap(R.id.linear_float_close);
        assertEquals(View.GONE, view(R.id.drag_float_view_index_ad).getVisibility());
    }

    /** A push reaches the page through the launcher's onNewIntent. */
    void push(int type) {
        // The type is spliced into the JSON text as a bare number beside a fixed url, so only
        // numeric types can be sent this way.
        controller.newIntent(Screens.push("{\"type\":" + type + ",\"url\":\"http://m.example.com/a\"}"));
    }

    @Test
    public void pushesOpenTheUrlOrThePickPage() throws Exception {
        startLoaded();
        tap(R.id.linear_index_home_category_pick_open);
        // Type 6 opens the url in a web screen and also closes the category pop-up that was left
        // open.
        push(6);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, view(R.id.index_home_category_pop_base).getVisibility());
        assertEquals("http://m.example.com/a", next(WebActivity.class).getStringExtra("intent_url"));
        home.getViewPager().setCurrentItem(2);
        // Type 3 starts nothing and leaves the current page where it is, while type 13 below moves
        // the pager back to page 0.
        push(3);
        assertEquals(2, home.getViewPager().getCurrentItem());
        assertNull(shadowOf(activity).getNextStartedActivity());
        push(13);
        assertEquals(0, home.getViewPager().getCurrentItem());
    }
}
