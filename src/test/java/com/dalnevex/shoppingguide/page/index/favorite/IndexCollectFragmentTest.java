/*
 * Robolectric tests for the favorites tab: going to login when logged out, loading valid goods
 * with a count of invalid ones, error and reload, and manage mode where goods are selected and
 * deleted. show logs in the given user when not null and opens the tab; the test data gives user
 * 13800000000 three valid and two invalid goods and user 13900000000 one valid and none invalid.
 * Deletes are checked by waiting until the row count, the manage label and the invalid count all
 * change.
 */
package com.dalnevex.shoppingguide.page.index.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.page.index.IndexActivity;
import com.dalnevex.shoppingguide.page.personal.login.UserLoginActivity;
import com.dalnevex.shoppingguide.testutil.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static com.dalnevex.shoppingguide.testutil.Screens.logIn;
import static com.dalnevex.shoppingguide.testutil.Screens.openTab;
import static com.dalnevex.shoppingguide.testutil.Screens.selectTab;
import static com.dalnevex.shoppingguide.testutil.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * Index of the favorites page in the main activity's tabs.
     */
    private static final int TAB_COLLECT = 4;
    private IndexActivity activity;
    private IndexCollectFragment page;

    private void show(String userId) {
        // A null user id skips login, leaving the user logged out.
        if (userId != null) {
            logIn(userId);
        }
        activity = openTab(TAB_COLLECT).get();
        page = (IndexCollectFragment) activity.getPage(TAB_COLLECT);
    }

    private View view(int id) {
        return page.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int rows() {
        return page.getRecyclerGoodsList().getAdapter().getItemCount();
    }

    /** Shows the list of user 13800000000 (3 valid, 2 invalid) and enters select mode. */
    private void selectMode() throws Exception {
        show("13800000000");
        waitFor(() -> rows() == 3);
        view(R.id.tv_collect_manage).performClick();
    }

    private void deleteAndAwait(int rows, int invalid) throws Exception {
        view(R.id.linear_collect_delete).performClick();
        // Deleting ends manage mode, which the label going back to "管理" shows, and updates the
        // invalid count text.
        waitFor(() -> rows() == rows && "管理".equals(text(R.id.tv_collect_manage))
                && String.valueOf(invalid).equals(text(R.id.tv_collect_invalid_num)));
        // The invalid section is shown only while invalid goods remain.
        assertEquals(invalid > 0, view(R.id.linear_invalid_base).isShown());
    }

    @Test
    public void loggedOutGoesToLoginOnceAndShowsNotLoggedIn() throws Exception {
        show(null);
        // Opening the tab logged out starts the login screen once.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        selectTab(activity, IndexActivity.TAB_HOME);
        selectTab(activity, TAB_COLLECT);
        // Returning to the tab does not start login again; it shows the not-logged-in layout,
        // whose button opens login.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(view(R.id.linear_not_login).isShown());
        view(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInLoadsValidGoodsAndCountsInvalid() throws Exception {
        show("13800000000");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(view(R.id.linear_loading).isShown());
        waitFor(() -> rows() == 3);
        assertFalse(view(R.id.linear_loading).isShown());
        assertFalse(view(R.id.linear_not_login).isShown());
        // Invalid goods are not rows; only their count, 2, is shown.
        assertEquals("2", text(R.id.tv_collect_invalid_num));
        ((SwipeToLoadLayout) view(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitFor(() -> !((SwipeToLoadLayout) view(R.id.swipeToLoadLayout)).isRefreshing());
        assertEquals(3, rows());
    }

    @Test
    public void failedLoadShowsErrorAndReloads() throws Exception {
        String url = System.getProperty("api.base.url");
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        show("13900000000");
        waitFor(() -> view(R.id.linear_net_error_reload).isShown());
        System.setProperty("api.base.url", url);
        view(R.id.btn_net_error_reload).performClick();
        waitFor(() -> rows() == 1 && !view(R.id.linear_net_error_reload).isShown());
        // This user has no invalid goods, so that section stays hidden.
        assertFalse(view(R.id.linear_invalid_base).isShown());
    }

    @Test
    public void manageSelectsAllAndInvalidThenDeletes() throws Exception {
        selectMode();
        // Manage mode shows the select-all bar and the invalid checkbox; a second click leaves it,
        // and a third enters it again.
        assertTrue(view(R.id.linear_all_base).isShown() && view(R.id.checkbox_collect_invalid).isShown());
        view(R.id.tv_collect_manage).performClick();
        assertFalse(view(R.id.linear_all_base).isShown());
        view(R.id.tv_collect_manage).performClick();
        view(R.id.checkbox_collect_all).performClick();
        // Select all checks every valid row, giving a count of 3.
        assertEquals("3", text(R.id.tv_collect_all_num));
        view(R.id.checkbox_collect_invalid).performClick();
        // With every valid and the invalid goods selected, the delete leaves no rows and no
        // invalid count.
        deleteAndAwait(0, 0);
    }

    @Test
    public void selectAllThenUncheckOneDeletesTheOthers() throws Exception {
        selectMode();
        view(R.id.checkbox_collect_all).performClick();
        RecyclerView list = page.getRecyclerGoodsList();
        // Idling binds the rows after select all, so row 1's checkbox is in its checked state
        // before the click.
        shadowOf(getMainLooper()).idle();
        // Unchecking one row lowers the count to 2 and clears select all.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkbox_collect_goods).performClick();
        assertEquals("2", text(R.id.tv_collect_all_num));
        assertFalse(((CheckBox) view(R.id.checkbox_collect_all)).isChecked());
        // One valid row stays; the invalid goods were not selected, so their count stays at 2.
        deleteAndAwait(1, 2);
        assertEquals("帆布双肩包", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_goods_title)).getText());
    }

    @Test
    public void deleteWithNothingSelectedSendsNothing() throws Exception {
        selectMode();
        view(R.id.linear_collect_delete).performClick();
        // The wait plus idle give any reply time to arrive; manage mode ("完成") and all three rows
        // must still be there.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals("完成", text(R.id.tv_collect_manage));
        assertEquals(3, rows());
    }
}
