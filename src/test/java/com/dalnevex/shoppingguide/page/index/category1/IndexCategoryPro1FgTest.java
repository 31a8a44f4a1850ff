/*
 * Robolectric tests for the category tab of the main activity: the loading, error and content
 * layouts, the vertical tab strip built from the categories, and the pager whose pages are lists
 * of typed rows. The helpers read views from the page's own view, move the pager and collect a
 * page's row view types. tap clicks a view and returns the intent it started, or null if none.
 * Failures come from pointing "api.base.url" at an unreachable local port before the tab opens.
 */
package com.dalnevex.shoppingguide.page.index.category1;

import static com.dalnevex.shoppingguide.testutil.Screens.openTab;
import static com.dalnevex.shoppingguide.testutil.Screens.selectTab;
import static com.dalnevex.shoppingguide.testutil.Screens.shows;
import static com.dalnevex.shoppingguide.testutil.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.page.index.IndexActivity;
import com.dalnevex.shoppingguide.page.index.home1.presenter.IndexHomePresenter;
import com.dalnevex.shoppingguide.testutil.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * Index of the category page in the main activity's tabs.
     */
    private static final int TAB_CATEGORY = 1;
    private IndexActivity activity;

    private void show() {
        activity = openTab(TAB_CATEGORY).get();
    }

    /** The view of the category page. */
    private View view(int id) {
        return activity.getPage(TAB_CATEGORY).getView().findViewById(id);
    }

    private void await(int id) throws InterruptedException {
        waitFor(() -> view(id).getVisibility() == View.VISIBLE);
    }

    private ViewGroup tabs() {
        // The tab layout's first child is the container that holds one view per tab.
        return (ViewGroup) ((ViewGroup) view(R.id.tab_layout_category_level1)).getChildAt(0);
    }

    private ViewPager pager() {
        return (ViewPager) view(R.id.vertical_viewpager_category_level1);
    }

    /** Shows page position and gives its list. */
    private RecyclerView page(int position) {
        // Moving without smooth scroll and idling the main looper makes the pager create and
        // attach the page's fragment.
        pager().setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter hands back the fragment already made for that position; its root view is the
        // page's list.
        return (RecyclerView) ((Fragment) pager().getAdapter().instantiateItem(pager(), position)).getView();
    }

    private List<Integer> types(int position) {
        RecyclerView list = page(position);
        List<Integer> types = new ArrayList<>();
        // The view types in adapter order show which sections a page has.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        return types;
    }

    private Intent tap(View view) {
        view.performClick();
        // Null means the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void categoriesBecomeTabsAndPagesThatFollowTheirJumps() throws Exception {
        show();
        // Loading shows as soon as the tab opens, before the category request returns.
        assertEquals(View.VISIBLE, view(R.id.linear_loading).getVisibility());
        await(R.id.linear_category_base);
        assertEquals(View.GONE, view(R.id.linear_loading).getVisibility());
        assertEquals(4, tabs().getChildCount());
        assertEquals("数码", ((TextView) ((ViewGroup) tabs().getChildAt(2)).getChildAt(0)).getText().toString());
        assertEquals(4, pager().getAdapter().getCount());
        // Page 0 has all its sections: a type 4 row, a type 2 row and three type 1 rows.
        assertEquals(Arrays.asList(4, 2, 1, 1, 1), types(0));
        // Clicking a tab moves the pager to it, and moving the pager checks only the matching tab.
        tabs().getChildAt(2).performClick();
        assertEquals(2, pager().getCurrentItem());
        pager().setCurrentItem(1);
        assertTrue(((Checkable) tabs().getChildAt(1)).isChecked());
        assertFalse(((Checkable) tabs().getChildAt(2)).isChecked());
        RecyclerView list = page(0);
        // Row 1 opens search with its word in the "intent_search_word" extra.
        assertEquals("女装", tap(list.findViewHolderForAdapterPosition(1).itemView).getStringExtra("intent_search_word"));
        Intent intent = tap(list.findViewHolderForAdapterPosition(3).itemView);
        assertEquals("com.dalnevex.shoppingguide.page.detail.GoodsDetailActivity", intent.getComponent().getClassName());
        // Row 0 starts nothing when clicked.
        assertNull(tap(list.findViewHolderForAdapterPosition(0).itemView));
    }

    @Test
    public void pagesLeaveOutAMissingTitleOrBanner() throws Exception {
        show();
        await(R.id.linear_category_base);
        // Page 1 lacks the type 2 row and page 3 also lacks the type 4 row, so a missing part adds
        // no empty row.
        assertEquals(Arrays.asList(4, 1, 1), types(1));
        assertEquals(Arrays.asList(1, 1), types(3));
    }

    @Test
    public void failedLoadShowsErrorAndItsButtonLoadsAgain() throws Exception {
        String url = System.getProperty("api.base.url");
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        show();
        await(R.id.linear_net_error_reload);
        // Once the error layout shows, the loading layout is hidden.
        assertEquals(View.GONE, view(R.id.linear_loading).getVisibility());
        System.setProperty("api.base.url", url);
        // The reload button retries the category request with the restored URL.
        view(R.id.btn_net_error_reload).performClick();
        await(R.id.linear_category_base);
        assertEquals(View.GONE, view(R.id.linear_net_error_reload).getVisibility());
        assertEquals(4, tabs().getChildCount());
    }

    /** The hot words come with the home page; the one assigned shows in the search bar. */
    @Test
    public void searchBarShowsTheAssignedHotWordAndOpensSearch() throws Exception {
        // Built without openTab so the home page loads first and brings the hot words with it.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitFor(() -> shows(activity.getWindow().getDecorView(), "蓝牙耳机"));
        selectTab(activity, TAB_CATEGORY);
        assertEquals("蓝牙耳机", ((TextView) view(R.id.tv_search_keyword)).getText().toString());
        Intent intent = tap(view(R.id.linear_title_search_bac));
        assertEquals("com.dalnevex.shoppingguide.page.search.SearchActivity", intent.getComponent().getClassName());
        assertEquals("蓝牙耳机", intent.getStringExtra("intent_search_word"));
        // The search screen is told it was opened normally from the bar.
        assertEquals("intent_search_from_normal_start", intent.getStringExtra("intent_search_from"));
    }

    @Test
    public void searchBarIsEmptyWithoutHotWord() {
        // Emptying the static hot word list and making requests fail leaves the bar with no word
        // to show.
        IndexHomePresenter.hotSearchList = new ArrayList<>();
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        show();
        assertEquals("", ((TextView) view(R.id.tv_search_keyword)).getText().toString());
        // With no hot word, tapping the bar still opens search but without a search word extra.
        assertNull(tap(view(R.id.linear_title_search_bac)).getStringExtra("intent_search_word"));
    }
}
