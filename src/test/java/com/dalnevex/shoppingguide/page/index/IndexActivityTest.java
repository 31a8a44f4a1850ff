package com.dalnevex.shoppingguide.page.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.db.User_Info;
import com.dalnevex.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.dalnevex.shoppingguide.testutil.ApiServerRule;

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
        login();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
    }

    private static void login() {
        User_Info user = new User_Info();
        user.setU_id("13800000000");
        user.setU_nickname("13800000000");
        user.setLogin(true);
        user.save();
    }

    /** Waits until a shown TextView of the screen reads the text. */
    private void awaitText(String text) throws Exception {
        for (int i = 0; i < 100 && !shows(activity.getWindow().getDecorView(), text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(text, shows(activity.getWindow().getDecorView(), text));
    }

    private static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private void tab(int index) {
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(index).performClick();
    }

    @Test
    public void eachTabShowsItsServerDataAndHidesTheOthers() throws Exception {
        String[] texts = {"纯棉短袖T恤", "女装", "居家日用", "10:00", "保温杯500ml", "1280"};
        for (int i = 0; i < texts.length; i++) {
            tab(i);
            awaitText(texts[i]);
            for (int other = 0; other < texts.length; other++) {
                assertEquals(other == i, activity.getPage(other).isVisible());
            }
        }
    }

    @Test
    public void theShownPageIsSeenAgainWhenTheAppResumes() throws Exception {
        DataSupport.deleteAll(User_Info.class);
        tab(4);
        assertTrue(activity.findViewById(R.id.linear_not_login).isShown());
        login();
        controller.pause().resume();
        awaitText("保温杯500ml");
    }

    @Test
    public void aJumpFromTheNineNavigationOpensTheGatherList() throws Exception {
        tab(IndexActivity.TAB_NINE);
        awaitText("9.9包邮");
        ((ViewGroup) activity.findViewById(R.id.recycler_nine_new_top_navigation)).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9.9包邮", next.getStringExtra("intent_title"));
    }

    @Test
    public void backClosesTheHomePopUpFirstThenLeaves() throws Exception {
        awaitText("纯棉短袖T恤");
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        tab(IndexActivity.TAB_DDQ);
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }
}
