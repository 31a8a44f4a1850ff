/*
 * Helpers shared by the Robolectric screen tests: they build and set up IndexActivity, press a
 * child of its tab bar, and advance the main looper until a condition on the views holds. find
 * walks the view tree depth first for a shown TextView with the given text, and shows wraps it, so
 * waitFor(() -> shows(page, text)) waits until loaded data reaches the screen. logIn and push
 * prepare a logged-in user row and a push-style launch intent.
 */
package com.dalnevex.shoppingguide.testutil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnevex.shoppingguide.aapush.bean.IntentDataBean;
import com.dalnevex.shoppingguide.model.db.User_Info;
import com.dalnevex.shoppingguide.page.index.IndexActivity;
import com.dataoke.shoppingguide.app703638.R;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the tests of several screens do: start the launcher on a tab, wait for the screen, read its texts. */
public final class Screens {
    private Screens() {
    }

    /** Starts the launcher (IndexActivity) and opens the tab with its tab bar. */
    public static ActivityController<IndexActivity> openTab(int tab) {
        // setup() takes the activity through create, start, resume and visible, so the tab bar is
        // laid out before selectTab clicks it.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        selectTab(controller.get(), tab);
        return controller;
    }

    /**
     * tab is a child index in linear_index_tab_bar; an index past its children makes getChildAt
     * give null and the click throw a NullPointerException.
     */
    public static void selectTab(IndexActivity activity, int tab) {
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(tab).performClick();
    }

    /** Runs the main looper, 20 ms of its clock at a time, until done holds (5 s at most), and asserts it. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is tested before every step, so one that already holds returns without
        // sleeping; 250 steps of 20 ms give the 5 s bound.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            // The real sleep gives work on other threads wall-clock time, while idleFor moves the
            // main looper's clock by 20 ms and runs what falls due.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Tested once more after the loop, so a condition that never held fails the test instead
        // of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /** Whether a shown TextView at or under view reads the text. */
    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The first shown TextView at or under root that reads the text, or null. */
    public static TextView find(View root, String text) {
        // isShown needs the view and all its ancestors visible; contentEquals compares characters
        // only, so styled text matches on its characters alone.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // A view that is no ViewGroup ends the loop at once; children are searched in index order,
        // depth first, and the first match wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Saves user 小明 with this phone number as logged in. */
    public static void logIn(String phone) {
        User_Info user = new User_Info();
        // The phone number is stored as the user id (u_id).
        user.setU_id(phone);
        user.setU_nickname("小明");
        user.setLogin(true);
        user.save();
    }

    /** A pushed intent, as the push service hands it to the launcher: its bean from JSON. */
    public static Intent push(String beanJson) {
        // Gson fills the IntentDataBean by field name: JSON keys that match no field are dropped
        // and missing ones leave the field's default.
        return new Intent().putExtra("INTENT_FROM_TYPE", "push")
                .putExtra("intentBean", new Gson().fromJson(beanJson, IntentDataBean.class));
    }
}
