/*
 * Opens the gather goods list activity with a title and a tag in its intent, and checks what it
 * shows against the ApiServerRule server. The first test follows a single run: the title and
 * loading text, ten goods for tag "99", a scroll that brings up the floating counter and the
 * back-to-top button, a refresh that reloads the same count, and the back button finishing the
 * page. The second test makes the first load fail, restores the server address, reloads and finds
 * six goods for tag "9.9".
 */
package com.dalnevex.shoppingguide.page.index.nine;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalnevex.shoppingguide.testutil.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.dalnevex.shoppingguide.testutil.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NineGatherGoodsListActivityTest {
    @Rule public final ApiServerRule api = new ApiServerRule();

    private NineGatherGoodsListActivity open(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGatherGoodsListActivity.class)
                .putExtra("intent_title", "百元封顶").putExtra("intent_tag", tag);
        // setup() runs create, start and resume, so the page has already begun loading when the
        // test gets it.
        return Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheGoodsOfTheTagAndCountsWhileScrolling() throws InterruptedException {
        NineGatherGoodsListActivity page = open("99");
        assertEquals("百元封顶", page.tvGoodsListTitle.getText().toString());
        assertEquals("正在加载9.9好货…", page.tvLoadingMessage.getText().toString());
        waitFor(() -> page.recyclerGoodsList.getAdapter() != null);
        assertEquals(10, page.recyclerGoodsList.getAdapter().getItemCount());
        assertEquals(View.GONE, page.linearLoading.getVisibility());
        page.recyclerGoodsList.smoothScrollBy(0, 300);
        // smoothScrollBy animates on the main looper, so two seconds of looper time let the scroll
        // finish and the scroll listener update the floating counter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LinearLayoutManager layout = (LinearLayoutManager) page.recyclerGoodsList.getLayoutManager();
        assertEquals(View.VISIBLE, page.relativeFloatBtn.getVisibility());
        // The counter shows the last visible position plus one; for example, with positions 0 to 4
        // visible it reads 5.
        assertEquals(String.valueOf(layout.findLastVisibleItemPosition() + 1), page.tvFloatBtnNumCurrent.getText().toString());
        assertEquals("10", page.tvFloatBtnNumTotal.getText().toString());
        assertEquals(View.VISIBLE, page.linearFloatBtnToTop.getVisibility());
        page.linearFloatBtnToTop.performClick();
        // idle() runs the scroll-to-top that the button posted, so the first visible item is back
        // at position 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, layout.findFirstVisibleItemPosition());
        page.mSwipeToLoadLayout.setRefreshing(true);
        waitFor(() -> !page.mSwipeToLoadLayout.isRefreshing());
        assertEquals(10, page.recyclerGoodsList.getAdapter().getItemCount());
        page.linearLeftBack.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutAndReloads() throws InterruptedException {
        String server = System.getProperty("api.base.url");
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        NineGatherGoodsListActivity page = open("9.9");
        waitFor(() -> page.linearErrorReload.getVisibility() == View.VISIBLE);
        System.setProperty("api.base.url", server);
        page.btnErrorReload.performClick();
        waitFor(() -> page.recyclerGoodsList.getAdapter() != null);
        assertEquals(6, page.recyclerGoodsList.getAdapter().getItemCount());
        assertEquals(View.GONE, page.linearErrorReload.getVisibility());
    }
}
