/*
 * Checks the personal-center tab of IndexActivity against ApiServerRule, both logged out and
 * logged in. open logs in first when given a phone, opens the tab and waits until the activity
 * grid has an adapter, which marks the page data as applied. started takes the next started
 * activity and reduces it to its class name, or null when nothing was started. Tests compare the
 * name, the sign and point blocks and the server-filled grids. They then click entries and check
 * that each one leads to its login, sign-in, settings, order, goods or web screen. The fragment's
 * views are read directly from its fields.
 */
package com.dalnevex.shoppingguide.page.index.personal;

import android.content.Intent;
import android.view.View;

import com.dalnevex.shoppingguide.page.detail.GoodsDetailActivity;
import com.dalnevex.shoppingguide.page.index.IndexActivity;
import com.dalnevex.shoppingguide.page.personal.login.UserLoginActivity;
import com.dalnevex.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.dalnevex.shoppingguide.page.point.MyOrderListActivity;
import com.dalnevex.shoppingguide.page.point.SignInActivity;
import com.dalnevex.shoppingguide.page.web.WebActivity;
import com.dalnevex.shoppingguide.testutil.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalnevex.shoppingguide.testutil.Screens.logIn;
import static com.dalnevex.shoppingguide.testutil.Screens.openTab;
import static com.dalnevex.shoppingguide.testutil.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private IndexActivity host;
    private IndexPersonalCenterFragment page;

    /** Shows the me tab, logged in as phone (null: logged out), once the page data is in. */
    private void open(String phone) throws InterruptedException {
        if (phone != null) {
            // Logging in happens before openTab, so the page already has the logged-in user when
            // it is first created and shown.
            logIn(phone);
        }
        host = openTab(IndexActivity.TAB_PERSONAL).get();
        page = (IndexPersonalCenterFragment) host.getPage(IndexActivity.TAB_PERSONAL);
        waitFor(() -> page.grid_personal_center_activity.getAdapter() != null);
    }

    private String started() {
        Intent intent = shadowOf(host).getNextStartedActivity();
        // This returns null when no activity was started, so a test can assert that a tap launched
        // nothing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void loggedOutShowsLoginAndNotSignedWhoseTapsOpenLogin() throws Exception {
        open(null);
        assertEquals("登录/注册", page.tv_personal_login_register.getText().toString());
        assertEquals(View.VISIBLE, page.linear_not_sign_remind.getVisibility());
        assertEquals(View.GONE, page.tv_sign_remind.getVisibility());
        assertEquals(View.GONE, page.linear_personal_point_info.getVisibility());
        // When logged out, both the name and the sign-in entry lead to the login screen.
        page.tv_personal_login_register.performClick();
        assertEquals(UserLoginActivity.class.getName(), started());
        page.linear_personal_sign_in.performClick();
        assertEquals(UserLoginActivity.class.getName(), started());
    }

    @Test
    public void loggedInShowsNicknameSignedStateAndSignTapOpensSignIn() throws Exception {
        open("13800000000");
        assertEquals("小明", page.tv_personal_login_register.getText().toString());
        waitFor(() -> page.tv_sign_remind.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.linear_not_sign_remind.getVisibility());
        page.tv_personal_login_register.performClick();
        // When logged in, tapping the name starts nothing.
        assertNull(started());
        page.linear_personal_sign_in.performClick();
        assertEquals(SignInActivity.class.getName(), started());
    }

    @Test
    public void gridsComeFromServerAndCellsFollowTheirJumps() throws Exception {
        open(null);
        // When logged out, the server sends no tool cells and their section is hidden, while the
        // activity and tools grids get four and three cells.
        assertEquals(0, page.grid_personal_center_tk_tools.getCount());
        assertEquals(View.GONE, page.linear_personal_center_tk_tools_base.getVisibility());
        assertEquals(4, page.grid_personal_center_activity.getCount());
        assertEquals(3, page.grid_personal_center_tools.getCount());
        // performItemClick with a null view calls the grid's listener for position 1, the cell
        // whose jump opens the settings.
        page.grid_personal_center_tools.performItemClick(null, 1, 1);
        assertEquals(UserSettingNewActivity.class.getName(), started());
        page.grid_personal_center_activity.performItemClick(null, 3, 3);
        Intent goods = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
    }

    @Test
    public void loggedInGetsToolGridAndPointsFromServer() throws Exception {
        open("13800000000");
        // The tool grid and the points arrive after the page data, so each one is awaited on its
        // own before its block's visibility is checked.
        waitFor(() -> page.grid_personal_center_tk_tools.getCount() == 2);
        assertEquals(View.VISIBLE, page.linear_personal_center_tk_tools_base.getVisibility());
        waitFor(() -> "1280".equals(page.tv_personal_module_point_info_num.getText().toString()));
        assertEquals(View.VISIBLE, page.linear_personal_point_info.getVisibility());
        assertEquals("今日预估 ¥1.20", page.tv_personal_module_point_info_estimate_today.getText().toString());
        assertEquals("本月预估 ¥35.60", page.tv_personal_module_point_info_estimate_this_month.getText().toString());
    }

    /** The page's entries and the point block's links lead where the server's jumps name. */
    @Test
    public void entriesAndPointLinksOpenTheirJumps() throws Exception {
        open("13800000000");
        waitFor(() -> "1280".equals(page.tv_personal_module_point_info_num.getText().toString()));
        page.linear_to_my_order.performClick();
        assertEquals(MyOrderListActivity.class.getName(), started());
        // urls and entries are parallel arrays: the view at index i must open a web screen for the
        // server base plus urls[i], so index 2, the rules link, gives the point/rules path.
        String[] urls = {"collect", "footprint", "point/rules", "point/withdraw", "point/store"};
        View[] entries = {page.linear_to_collect, page.linear_to_footprint, page.linear_personal_module_point_info_rules,
                page.linear_personal_module_point_info_withdraw, page.linear_personal_module_point_info_store};
        for (int i = 0; i < urls.length; i++) {
            entries[i].performClick();
            Intent web = shadowOf(host).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("http://m.guide.example/" + urls[i], web.getStringExtra("intent_url"));
        }
    }

    @Test
    public void settingsOpensSettingsAndScrollFadesTitle() throws Exception {
        open("13800000000");
        waitFor(() -> page.grid_personal_center_tk_tools.getCount() == 2);
        page.linear_personal_to_setting.performClick();
        assertEquals(UserSettingNewActivity.class.getName(), started());
        // Scrolling far past the end leaves the scroll above 100 dp, where the title background is
        // fully opaque (alpha 255); back at the top it is fully transparent (alpha 0).
        page.scrollPersonal.scrollTo(0, 10000);
        assertTrue(page.scrollPersonal.getScrollY() > 100 * host.getResources().getDisplayMetrics().density);
        assertEquals(255, page.linear_personal_title_base.getBackground().getAlpha());
        page.scrollPersonal.scrollTo(0, 0);
        assertEquals(0, page.linear_personal_title_base.getBackground().getAlpha());
    }
}
