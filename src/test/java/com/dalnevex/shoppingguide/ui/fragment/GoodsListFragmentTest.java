/*
 * Robolectric tests of the goods lists inside the home and 9.9 tabs, run against the API server
 * that ApiServerRule provides. Each test opens a tab through Screens and waits for a known goods
 * title. It then either scrolls the first goods list to bring up the float button and taps it back
 * to the top, or points the API base URL at a closed port to get the error layout and restores it
 * to reload.
 */
package com.dalnevex.shoppingguide.ui.fragment;

import static com.dalnevex.shoppingguide.testutil.Screens.openTab;
import static com.dalnevex.shoppingguide.testutil.Screens.shows;
import static com.dalnevex.shoppingguide.testutil.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalnevex.shoppingguide.page.index.IndexActivity;
import com.dalnevex.shoppingguide.testutil.ApiServerRule;
import com.dataoke.shoppingguide.app703638.R;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsListFragmentTest {
    /**
     * As a JUnit rule it wraps every test method.
     */
    @Rule public final ApiServerRule api = new ApiServerRule();

    /** Opens the tab with the tab bar and gives its page's view once it shows the text. */
    private static View open(int tab, String text) throws Exception {
        // The page view is taken right after setup, before its goods arrive; waitFor then runs the
        // looper until the text shows.
        View page = openTab(tab).get().getPage(tab).getView();
        waitFor(() -> shows(page, text));
        return page;
    }

    /** The view of the goods page at position in the tab page's pager. */
    private static View goodsPage(View page, int position) {
        ViewPager pager = (ViewPager) page.findViewById(R.id.viewpager);
        // The adapter's item at position is cast to a Fragment; its view is what the callers
        // search and click.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** Flings the pager's first goods list down; its layout manager. */
    private static LinearLayoutManager scroll(View page) {
        RecyclerView list = (RecyclerView) goodsPage(page, 0).findViewById(R.id.swipe_target);
        // Scrolls 600 px down; the 2 s of looper clock let the smooth scroll's frames run before
        // the float button is checked.
        list.smoothScrollBy(0, 600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Both float-button views must be visible once the list has left its top.
        assertEquals(View.VISIBLE, page.findViewById(R.id.relative_float_btn).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_float_btn_to_top).getVisibility());
        // Returned so callers can read the visible positions and check the jump back to the top.
        return (LinearLayoutManager) list.getLayoutManager();
    }

    private static void tapToTop(View page, LinearLayoutManager layout) {
        page.findViewById(R.id.linear_float_btn_to_top).performClick();
        // idle() runs only what is due now, without moving the clock, so the assertions below pass
        // only if the click moves the list at once rather than animating.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, layout.findFirstVisibleItemPosition());
        // Back at the top, the float button is gone again.
        assertEquals(View.GONE, page.findViewById(R.id.relative_float_btn).getVisibility());
    }

    @Test
    public void homeGoodsPageShowsItsTabAndDrivesTheFloatButton() throws Exception {
        View home = open(IndexActivity.TAB_HOME, "纯棉短袖T恤");
        // A goods title from another category must be absent, so the home page lists only its own
        // tab's goods.
        assertFalse(shows(home, "碎花连衣裙"));
        LinearLayoutManager layout = scroll(home);
        // The current count is the last visible position plus one: with items 0 to 3 on screen it
        // reads "4".
        assertEquals(String.valueOf(layout.findLastVisibleItemPosition() + 1), ((TextView) home.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        // The total is the number of goods expected for the home page from the served data.
        assertEquals("6", ((TextView) home.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        tapToTop(home, layout);
    }

    /** The 9.9 page hands out no count texts: the button and its to-top block only. */
    @Test
    public void nineGoodsPageDrivesItsFloatButton() throws Exception {
        // 衣架10只装 is the title expected on the 9.9 page's first list.
        View nine = open(IndexActivity.TAB_NINE, "衣架10只装");
        tapToTop(nine, scroll(nine));
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutWhoseButtonReloads() throws Exception {
        View home = open(IndexActivity.TAB_HOME, "纯棉短袖T恤");
        // The old base URL is kept so it can be put back before the reload.
        String server = System.getProperty("api.base.url");
        // Loopback port 1, where no server is expected to listen, so the requests made next fail.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        View women = goodsPage(home, 1);
        waitFor(() -> women.findViewById(R.id.linear_net_error_reload).isShown());
        // Once the error layout shows, the loading layout must be hidden.
        assertFalse(women.findViewById(R.id.linear_loading).isShown());
        // Restored before the reload click, so the reload reaches the test server again.
        System.setProperty("api.base.url", server);
        women.findViewById(R.id.btn_net_error_reload).performClick();
        waitFor(() -> shows(women, "碎花连衣裙"));
        // After a successful reload the error layout is hidden.
        assertFalse(women.findViewById(R.id.linear_net_error_reload).isShown());
    }
}
