/*
 * Robolectric tests for the timed-rounds tab: the round indicator list, the pager of per-round
 * goods lists, the error and empty states, pull-to-refresh and the float button counters. Each
 * round's page is found by the tag the fragment pager adapter gives it. The tests read static
 * fields of the fragment (appBarLayout, scrollOffset, the float button), so those are shared by
 * the page and its round lists. pull sends raw touch events to test pull-to-refresh.
 */
package com.dalnevex.shoppingguide.page.index.ddq;

import static com.dalnevex.shoppingguide.testutil.Screens.openTab;
import static com.dalnevex.shoppingguide.testutil.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dalnevex.shoppingguide.page.index.IndexActivity;
import com.dalnevex.shoppingguide.testutil.ApiServerRule;
import com.dataoke.shoppingguide.app703638.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private IndexDdqNewFragment fragment;

    private void show() {
        fragment = (IndexDdqNewFragment) openTab(IndexActivity.TAB_DDQ).get().getPage(IndexActivity.TAB_DDQ);
    }

    private IndexDdqNewListFragment page(int i) {
        // Uses the "android:switcher:<pager id>:<position>" tag under which a FragmentPagerAdapter
        // stores its pages; null until the page is made.
        return (IndexDdqNewListFragment) fragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
    }

    /** Round i's list once it holds n rows and shows them. */
    private RecyclerView list(int i, int n) throws InterruptedException {
        // Requires the page, its adapter, exactly n items and laid-out children, so getChildAt(0)
        // afterwards is a real row.
        waitFor(() -> page(i) != null && page(i).recyclerGoodsList.getAdapter() != null
                && page(i).recyclerGoodsList.getAdapter().getItemCount() == n && page(i).recyclerGoodsList.getChildCount() > 0);
        return page(i).recyclerGoodsList;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private boolean selected(int i) {
        // A round counts as selected only when its indicator row is bound and marked selected.
        RecyclerView.ViewHolder vh = fragment.recIndicator.findViewHolderForAdapterPosition(i);
        return vh != null && vh.itemView.isSelected();
    }

    private static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        // A down at y=100, moves to 150, 250 and 400, then an up at 400 (ys[3] is reused for i=4),
        // 10 ms apart at x=50.
        int[] ys = {100, 150, 250, 400};
        for (int i = 0; i < 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 50, ys[Math.min(i, 3)], 0));
        }
    }

    @Test
    public void roundsBecomeIndicatorsAndPages() throws Exception {
        show();
        // Four rounds load and round 1 is selected at first, with the pager on the same position.
        waitFor(() -> fragment.recIndicator.getChildCount() == 4 && selected(1));
        assertEquals("10:00", ((TextView) fragment.recIndicator.getChildAt(1)).getText().toString());
        assertEquals(1, fragment.viewpager.getCurrentItem());
        // Clicking an indicator moves the pager, and moving the pager moves the selection, so the
        // two stay in step.
        fragment.recIndicator.getChildAt(2).performClick();
        waitFor(() -> selected(2) && !selected(1));
        assertEquals(2, fragment.viewpager.getCurrentItem());
        fragment.viewpager.setCurrentItem(0);
        waitFor(() -> selected(0) && !selected(2));
    }

    @Test
    public void failedRoundsShowErrorUntilReload() throws Exception {
        String url = System.getProperty("api.base.url");
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        show();
        waitFor(() -> fragment.linearErrorReload.getVisibility() == View.VISIBLE);
        // The error layout replaces the loading layout.
        assertEquals(View.GONE, fragment.linearLoading.getVisibility());
        System.setProperty("api.base.url", url);
        fragment.btnErrorReload.performClick();
        waitFor(() -> fragment.recIndicator.getChildCount() == 4);
        assertEquals(View.GONE, fragment.linearErrorReload.getVisibility());
    }

    @Test
    public void roundListLoadsItsGoodsAndPullRefreshes() throws Exception {
        show();
        // Round 0 holds 2 goods and round 1 holds 6.
        RecyclerView goods = list(0, 2);
        assertEquals("晨间保温杯", text(goods.getChildAt(0), R.id.tv_goods_title));
        assertEquals("纯棉毛巾三条装", text(list(1, 6).getChildAt(0), R.id.tv_goods_title));
        assertEquals(1, goods.getItemDecorationCount());
        // Collapsing the app bar makes scrollOffset negative; while it is below zero a pull must
        // not start a refresh.
        IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
        waitFor(() -> IndexDdqNewFragment.scrollOffset < 0);
        SwipeToLoadLayout swipe = page(1).mSwipeToLoadLayout;
        pull(swipe);
        assertFalse(swipe.isRefreshing());
        // Only after the offset is back at zero does the same pull start a refresh, which then
        // finishes by itself.
        waitFor(() -> IndexDdqNewFragment.scrollOffset == 0);
        pull(swipe);
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void emptyRoundShowsReminderAfterFailedLoadAndReload() throws Exception {
        show();
        // Round 2 is loaded before the URL is broken, so only round 3's own request fails.
        list(2, 2);
        String url = System.getProperty("api.base.url");
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        fragment.viewpager.setCurrentItem(3);
        waitFor(() -> page(3) != null && page(3).linearErrorReload.getVisibility() == View.VISIBLE);
        System.setProperty("api.base.url", url);
        page(3).btnErrorReload.performClick();
        // An empty round shows a single reminder row with the ddq_empty_reminder string.
        RecyclerView empty = list(3, 1);
        assertEquals(page(3).getString(R.string.ddq_empty_reminder), text(empty.getChildAt(0), R.id.tv_empty_reminder));
        assertEquals(View.GONE, page(3).linearErrorReload.getVisibility());
    }

    @Test
    public void floatButtonCountsFollowTheScroll() throws Exception {
        show();
        RecyclerView goods = list(1, 6);
        // Scrolling past the end shows the float button with current and total both at 6, the
        // round's goods count.
        goods.scrollBy(0, 10000);
        assertEquals(View.VISIBLE, IndexDdqNewFragment.getRelativeFloatBtn().getVisibility());
        assertEquals("6", text(fragment.getView(), R.id.tv_float_btn_num_current));
        assertEquals("6", text(fragment.getView(), R.id.tv_float_btn_num_total));
    }
}
