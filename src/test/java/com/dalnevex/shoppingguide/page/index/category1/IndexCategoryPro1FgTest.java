package com.dalnevex.shoppingguide.page.index.category1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dalnevex.shoppingguide.page.index.home1.presenter.IndexHomePresenter;
import com.dalnevex.shoppingguide.testutil.ApiServerRule;
import com.google.gson.Gson;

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
    private AppCompatActivity activity;

    private void show() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IndexCategoryPro1Fg()).commitNow();
    }

    private void await(int id) throws InterruptedException {
        for (int i = 0; i < 100 && activity.findViewById(id).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
    }

    private ViewGroup tabs() {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.vertical_viewpager_category_level1);
    }

    /** Shows page position and gives its list. */
    private RecyclerView page(int position) {
        pager().setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) ((Fragment) pager().getAdapter().instantiateItem(pager(), position)).getView();
    }

    private List<Integer> types(int position) {
        RecyclerView list = page(position);
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        return types;
    }

    private Intent tap(View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void categoriesBecomeTabsAndPagesThatFollowTheirJumps() throws Exception {
        show();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_loading).getVisibility());
        await(R.id.linear_category_base);
        assertEquals(View.GONE, activity.findViewById(R.id.linear_loading).getVisibility());
        assertEquals(4, tabs().getChildCount());
        assertEquals("数码", ((TextView) ((ViewGroup) tabs().getChildAt(2)).getChildAt(0)).getText().toString());
        assertEquals(4, pager().getAdapter().getCount());
        assertEquals(Arrays.asList(4, 2, 1, 1, 1), types(0));
        tabs().getChildAt(2).performClick();
        assertEquals(2, pager().getCurrentItem());
        pager().setCurrentItem(1);
        assertTrue(((Checkable) tabs().getChildAt(1)).isChecked());
        assertFalse(((Checkable) tabs().getChildAt(2)).isChecked());
        RecyclerView list = page(0);
        assertEquals("女装", tap(list.findViewHolderForAdapterPosition(1).itemView).getStringExtra("intent_search_word"));
        Intent intent = tap(list.findViewHolderForAdapterPosition(3).itemView);
        assertEquals("com.dalnevex.shoppingguide.page.detail.GoodsDetailActivity", intent.getComponent().getClassName());
        assertNull(tap(list.findViewHolderForAdapterPosition(0).itemView));
    }

    @Test
    public void pagesLeaveOutAMissingTitleOrBanner() throws Exception {
        show();
        await(R.id.linear_category_base);
        assertEquals(Arrays.asList(4, 1, 1), types(1));
        assertEquals(Arrays.asList(1, 1), types(3));
    }

    @Test
    public void failedLoadShowsErrorAndItsButtonLoadsAgain() throws Exception {
        String url = System.getProperty("api.base.url");
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        show();
        await(R.id.linear_net_error_reload);
        assertEquals(View.GONE, activity.findViewById(R.id.linear_loading).getVisibility());
        System.setProperty("api.base.url", url);
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        await(R.id.linear_category_base);
        assertEquals(View.GONE, activity.findViewById(R.id.linear_net_error_reload).getVisibility());
        assertEquals(4, tabs().getChildCount());
    }

    @Test
    public void searchBarShowsTheAssignedHotWordAndOpensSearch() {
        Gson gson = new Gson();
        IndexHomePresenter.hotSearchList = Arrays.asList(gson.fromJson("{name:'毛衣',assign:0}", Goods_Search_Hot_New.class),
                gson.fromJson("{name:'羽绒服',assign:1}", Goods_Search_Hot_New.class));
        show();
        assertEquals("羽绒服", ((TextView) activity.findViewById(R.id.tv_search_keyword)).getText().toString());
        Intent intent = tap(activity.findViewById(R.id.linear_title_search_bac));
        assertEquals("com.dalnevex.shoppingguide.page.search.SearchActivity", intent.getComponent().getClassName());
        assertEquals("羽绒服", intent.getStringExtra("intent_search_word"));
        assertEquals("intent_search_from_normal_start", intent.getStringExtra("intent_search_from"));
    }

    @Test
    public void searchBarIsEmptyWithoutHotWord() {
        IndexHomePresenter.hotSearchList = new ArrayList<>();
        show();
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_search_keyword)).getText().toString());
        assertNull(tap(activity.findViewById(R.id.linear_title_search_bac)).getStringExtra("intent_search_word"));
    }
}
