/*
 * Checks the order list and order search screens, reaching both the way the app does.
 * GlobalJumpHelper.jump is called with a jump type from a plain activity, and the intent it starts
 * is built into the target screen. Every test logs in first and runs against the ApiServerRule
 * server. page selects a tab of the order pager and waits for that tab's fragment to show either
 * its list or its error view, and list and firstTitle read the RecyclerView inside a page. Search
 * tests type a number and press search, then read the outcome from the latest toast and from the
 * orders LitePal keeps on the device.
 */
package com.dalnevex.shoppingguide.page.point;

import static com.dalnevex.shoppingguide.testutil.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dalnevex.shoppingguide.model.JumpBean;
import com.dalnevex.shoppingguide.model.db.Order_Info;
import com.dalnevex.shoppingguide.testutil.ApiServerRule;
import com.dalnevex.shoppingguide.testutil.Screens;
import com.dalnevex.shoppingguide.util.intent.global.GlobalJumpHelper;
import com.dataoke.shoppingguide.app703638.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderPagesTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Before
    public void logIn() {
        // This runs before each test, so every screen here is opened by a logged-in user.
        Screens.logIn("13800000000");
    }

    private static <T extends Activity> T jump(int type, Class<T> page) {
        // A plain Activity is the starting point, so the next started intent is exactly the one
        // the jump produced.
        Activity from = Robolectric.setupActivity(Activity.class);
        GlobalJumpHelper.jump(new JumpBean(type, "", ""), "test", from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The jump type alone decides the target screen, and this check fails if it does not match
        // the class the caller expects.
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** The page's view once its list shows orders (or the page's error view when it failed). */
    private static View page(MyOrderListActivity orders, int position, boolean failed) throws InterruptedException {
        // The pager and its adapter appear only after the activity has set up and loaded, so both
        // are awaited before a tab is selected.
        waitFor(() -> orders.findViewById(R.id.pager_my_order) != null && ((ViewPager) orders.findViewById(R.id.pager_my_order)).getAdapter() != null);
        ((ViewPager) orders.findViewById(R.id.pager_my_order)).setCurrentItem(position, false);
        // The tag "android:switcher:<pager id>:<position>" is the one FragmentPagerAdapter gives
        // its fragments, so it finds the fragment at the chosen position.
        View page = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_my_order + ":" + position).getView();
        // failed decides which state ends the wait, so a caller expecting the error view does not
        // wait for a list that never comes.
        waitFor(() -> failed ? page.findViewById(R.id.linear_net_error_reload).isShown()
                : ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter() != null);
        return page;
    }

    private static RecyclerView list(View page) {
        return (RecyclerView) page.findViewById(R.id.swipe_target);
    }

    private static String firstTitle(View page) throws InterruptedException {
        // Rows are laid out after the adapter is set, so the first child is awaited before its
        // title is read.
        waitFor(() -> list(page).getChildCount() > 0);
        return ((TextView) list(page).getChildAt(0).findViewById(R.id.tv_order_title)).getText().toString();
    }

    @Test
    public void ordersListTheUsersOrdersOfTheTabState() throws Exception {
        MyOrderListActivity orders = jump(GlobalJumpHelper.JUMP_MY_ORDERS, MyOrderListActivity.class);
        View all = page(orders, 0, false);
        assertEquals(5, ((ViewPager) orders.findViewById(R.id.pager_my_order)).getAdapter().getCount());
        assertEquals(3, list(all).getAdapter().getItemCount());
        assertEquals("纯棉短袖T恤", firstTitle(all));
        assertEquals(1, list(all).getItemDecorationCount());
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) all.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        // After the refresh ends the count is still three, so the reload replaces the rows rather
        // than appending to them.
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(3, list(all).getAdapter().getItemCount());
        // performClick works on a hidden view, so the settings link in the page's error layout can
        // be checked while the list is shown.
        all.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(orders).getNextStartedActivity().getAction());

        // Tab 3 holds no orders for this user, and its first row shows the empty notice instead.
        assertEquals("暂无订单", firstTitle(page(orders, 3, false)));
    }

    @Test
    public void failedLoadShowsErrorThenReloads() throws Exception {
        MyOrderListActivity orders = jump(GlobalJumpHelper.JUMP_MY_ORDERS, MyOrderListActivity.class);
        // Tab 0 loads first while the server is reachable, so only tab 2, opened after the address
        // change, fails.
        page(orders, 0, false);
        String url = System.getProperty("api.base.url");
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        View settled = page(orders, 2, true);
        System.setProperty("api.base.url", url);
        settled.findViewById(R.id.btn_net_error_reload).performClick();
        assertEquals("保温杯 500ml", firstTitle(settled));
        assertEquals(View.GONE, settled.findViewById(R.id.linear_net_error_reload).getVisibility());
    }

    @Test
    public void localPageListsTheOrdersKeptOnThePhone() throws Exception {
        // Gson builds an Order_Info from lenient JSON, and LitePal's save writes it to the local
        // database that tab 4 lists.
        new Gson().fromJson("{order_no: '7', title: 'kept'}", Order_Info.class).save();
        MyOrderListActivity orders = jump(GlobalJumpHelper.JUMP_MY_ORDERS, MyOrderListActivity.class);
        View local = page(orders, 4, false);
        assertEquals("kept", firstTitle(local));
        // The second saved order shows up only after the refresh below reloads from the database,
        // which brings the count to two rows.
        new Gson().fromJson("{order_no: '8', title: 'kept too'}", Order_Info.class).save();
        ((SwipeToLoadLayout) local.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitFor(() -> list(local).getAdapter().getItemCount() == 2);
    }

    private static void search(MyOrderSearchActivity page, String orderNo) {
        ((TextView) page.findViewById(R.id.edt_order_search_order_no)).setText(orderNo);
        page.findViewById(R.id.linear_order_search_do_search).performClick();
    }

    @Test
    public void searchKeepsAndShowsTheFoundOrder() throws Exception {
        MyOrderSearchActivity page = jump(GlobalJumpHelper.JUMP_ORDER_SEARCH, MyOrderSearchActivity.class);
        assertEquals("订单查询", ((TextView) page.findViewById(R.id.tv_top_title)).getText().toString());
        search(page, "201801040004");
        assertTrue(page.findViewById(R.id.linear_loading).isShown());
        // While the query runs, the loading view shows the search's own progress message.
        assertEquals("正在查询订单…", ((TextView) page.findViewById(R.id.custom_dialog_progress_message)).getText().toString());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单201801040004：帆布双肩包 ¥89.00 已失效", ShadowToast.getTextOfLatestToast());
        // A found order is also saved locally, so it becomes the first Order_Info in the database.
        assertEquals("帆布双肩包", DataSupport.findFirst(Order_Info.class).getTitle());
        assertEquals(View.GONE, page.findViewById(R.id.linear_loading).getVisibility());

        TextView edit = (TextView) page.findViewById(R.id.edt_order_search_order_no);
        // An ACTION_UP one pixel inside the field's right edge lands where the field clears its
        // text.
        edit.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, edit.getWidth() - 1, 5, 0));
        assertEquals("", edit.getText().toString());
        page.findViewById(R.id.linear_left_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void searchRefusesAnEmptyNumberAndSaysWhenUnknown() throws Exception {
        MyOrderSearchActivity page = jump(GlobalJumpHelper.JUMP_ORDER_SEARCH, MyOrderSearchActivity.class);
        // A blank number is refused with a prompt and no loading view.
        search(page, " ");
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.linear_loading).getVisibility());
        search(page, "123");
        // Waiting for the toast to differ from the earlier prompt keeps the check from reading it
        // before the search answer arrives.
        waitFor(() -> !"请输入订单号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("没有找到订单123", ShadowToast.getTextOfLatestToast());
        // An unknown number stores nothing locally, unlike a found order, which is saved.
        assertEquals(0, DataSupport.findAll(Order_Info.class).size());
    }

    @Test
    public void searchSaysSoWhenTheServerCannotBeReached() throws Exception {
        MyOrderSearchActivity page = jump(GlobalJumpHelper.JUMP_ORDER_SEARCH, MyOrderSearchActivity.class);
        // The property is not restored here, because ApiServerRule clears it after the test.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        search(page, "201801040004");
        waitFor(() -> "查询失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, page.findViewById(R.id.linear_loading).getVisibility());
        // A failed search leaves the loading view hidden and stores no order.
        assertEquals(0, DataSupport.findAll(Order_Info.class).size());
    }
}
