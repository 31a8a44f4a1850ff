/*
 * Robolectric tests for the main tabbed activity: each tab shows its own server data and hides the
 * rest, the shown page reloads on resume, and the back key is handled in order. setUp logs a user
 * in and builds the activity through a kept controller, so tests can later pause, resume or
 * destroy it. Texts are awaited with polling because every page loads asynchronously.
 */
package com.dalnevex.shoppingguide.page.index;

import static com.dalnevex.shoppingguide.testutil.Screens.logIn;
import static com.dalnevex.shoppingguide.testutil.Screens.selectTab;
import static com.dalnevex.shoppingguide.testutil.Screens.shows;
import static com.dalnevex.shoppingguide.testutil.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.db.User_Info;
import com.dalnevex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.dalnevex.shoppingguide.page.index.home1.IndexHomeNewFragment;
import com.dalnevex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.dalnevex.shoppingguide.testutil.ApiServerRule;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    @Rule public final ApiServerRule api = new ApiServerRule();
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void setUp() {
        // Logging in first lets the login-only tab load its list instead of showing the
        // not-logged-in layout.
        logIn("13800000000");
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Polls the whole decor view, so the text may come from any page that is attached.
     */
    private void awaitText(String text) throws InterruptedException {
        waitFor(() -> shows(activity.getWindow().getDecorView(), text));
    }

    /** Destroyed, the pages keep none of their views in static fields. */
    @Test
    public void eachTabShowsItsServerDataAndHidesTheOthers() throws Exception {
        // The expected text of tab i is at index i; "1280" belongs to the sixth tab.
        String[] texts = {"纯棉短袖T恤", "女装", "居家日用", "10:00", "保温杯500ml", "1280"};
        for (int i = 0; i < texts.length; i++) {
            selectTab(activity, i);
            awaitText(texts[i]);
            for (int other = 0; other < texts.length; other++) {
                // Exactly one page is visible at a time, namely the selected one.
                assertEquals(other == i, activity.getPage(other).isVisible());
            }
        }
        // After destroy, the static view fields and the page's host reference must be cleared,
        // matching the note above.
        controller.destroy();
        assertNull(IndexHomeNewFragment.getFloatBtn());
        assertNull(IndexHomeNewFragment.viewPager);
        assertNull(IndexNineNewFragment.getFloatNumLayout());
        assertNull(IndexNineNewFragment.appBarLayout);
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(activity.getPage(IndexActivity.TAB_HOME).getHostActivity());
    }

    @Test
    public void theShownPageIsSeenAgainWhenTheAppResumes() throws Exception {
        // Deleting every User_Info row logs the user out, so the collect tab shows its
        // not-logged-in layout.
        DataSupport.deleteAll(User_Info.class);
        selectTab(activity, 4);
        assertTrue(activity.findViewById(R.id.linear_not_login).isShown());
        logIn("13800000000");
        // Pausing and resuming after logging in must reload the shown page and show the user's
        // goods.
        controller.pause().resume();
        awaitText("保温杯500ml");
    }

    @Test
    public void backClosesTheHomePopUpFirstThenLeaves() throws Exception {
        awaitText("纯棉短袖T恤");
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        // The first back press is consumed to close the home category pop-up, so the activity
        // stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        // Advancing the main looper 500 ms lets the delayed hiding of the pop-up run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(activity.findViewById(R.id.index_home_category_pop_base).isShown());
        selectTab(activity, IndexActivity.TAB_DDQ);
        // Keys other than back are not handled.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        // On a tab with no pop-up open, back is handled by finishing the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }
}
