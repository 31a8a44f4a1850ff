package com.dalnevex.shoppingguide.ui.fragment;

import static com.dalnevex.shoppingguide.page.index.home1.IndexHomeNewFragmentTest.shows;
import static com.dalnevex.shoppingguide.page.index.home1.IndexHomeNewFragmentTest.waitFor;
import static org.junit.Assert.assertFalse;

import android.support.v7.app.AppCompatActivity;

import com.dalnevex.shoppingguide.testutil.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsListFragmentTest {
    @Rule public final ApiServerRule api = new ApiServerRule();

    @Test
    public void showsTheGoodsOfItsTab() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GoodsListFragment page = GoodsListFragment.newInstance("2");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        waitFor(() -> shows(activity.getWindow().getDecorView(), "碎花连衣裙"));
        assertFalse(shows(activity.getWindow().getDecorView(), "坚果礼盒"));
    }
}
