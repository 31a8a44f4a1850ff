/*
 * Robolectric tests for the brand section: the tabbed list screen, each category's list page, the
 * brand detail screen and the recommend row's banner. Each test builds a real activity against the
 * test server and polls with waitFor until the asynchronous load has changed the views. Intents
 * are checked through the shadow's next started activity rather than by starting the target
 * screens. Failures are caused by pointing the "api.base.url" system property at an unreachable
 * local port, then putting the saved value back and pressing the screen's reload control.
 */
package com.dalnevex.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.IntentGoodsDetailBean;
import com.dalnevex.shoppingguide.model.JumpBean;
import com.dalnevex.shoppingguide.page.brand.adapter.vh.BrandItemRecommendVH;
import com.dalnevex.shoppingguide.page.brand.model.BrandListItem;
import com.dalnevex.shoppingguide.page.detail.GoodsDetailActivity;
import com.dalnevex.shoppingguide.testutil.ApiServerRule;
import com.dalnevex.shoppingguide.util.common.DensityUtil;
import com.dalnevex.shoppingguide.util.intent.global.GlobalJumpHelper;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dalnevex.shoppingguide.testutil.Screens.find;
import static com.dalnevex.shoppingguide.testutil.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrandPagesTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void tabsShowOneListPagePerCategory() throws Exception {
        // The "intent_title" extra is given here but not asserted; the test checks that the
        // fetched categories become the tab labels.
        BrandActivity activity = Robolectric.buildActivity(BrandActivity.class, new Intent().putExtra("intent_title", "品牌")).setup().get();
        // The adapter is set only after the category request returns, so its presence marks the
        // end of the load.
        waitFor(() -> activity.getViewPager().getAdapter() != null);
        assertNotNull(find(activity.getTabLayout(), "美妆"));
        assertNotNull(find(activity.getTabLayout(), "食品"));
        // The first fragment belongs to the first tab, so it must carry page id 1 and that tab's
        // name.
        BrandPickListFragment page = (BrandPickListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, page.getPageId());
        assertEquals("美妆", page.getPageName());
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsErrorShowsAndReloads() throws Exception {
        String url = System.getProperty("api.base.url");
        // Port 1 on the loopback address refuses connections, so the category request fails and
        // the error layout appears.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        BrandActivity activity = Robolectric.buildActivity(BrandActivity.class).setup().get();
        waitFor(() -> activity.linearErrorReload.getVisibility() == View.VISIBLE);
        activity.tvNetErrorGoNetSetting.performClick();
        // The "go to network settings" link fires the wireless settings action instead of opening
        // an app screen.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Restoring the saved base URL before pressing reload is what lets the second request
        // succeed and hide the error layout.
        System.setProperty("api.base.url", url);
        activity.btnErrorReload.performClick();
        waitFor(() -> activity.getViewPager().getAdapter() != null);
        assertEquals(View.GONE, activity.linearErrorReload.getVisibility());
    }

    @Test
    public void listShowsBrandsAndOpensBrandAndGoods() throws Exception {
        BrandActivity activity = Robolectric.buildActivity(BrandActivity.class).setup().get();
        waitFor(() -> activity.getViewPager().getAdapter() != null);
        BrandPickListFragment page = (BrandPickListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Waiting for position 1 guarantees the first brand row is bound; the header texts
        // searched next live in the same list.
        waitFor(() -> page.getRecyclerView().findViewHolderForAdapterPosition(1) != null);
        RecyclerView list = page.getRecyclerView();
        assertNotNull(find(list, "美妆品牌"));
        assertNotNull(find(list, "2个品牌"));
        View brand = list.findViewHolderForAdapterPosition(1).itemView;
        assertNotNull(find(brand, "花漾"));
        // Only the brand's info block opens the detail screen, passing the brand id as a string
        // extra ("101" here).
        brand.findViewById(R.id.linear_brand_recommend_info_base).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("intent_brand_id"));
        ((View) find(brand, "保湿面霜").getParent()).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("保湿面霜", ((IntentGoodsDetailBean) next.getSerializableExtra("intent_goods")).getGoodsName());
        // Forcing a refresh starts a reload; once the layout stops refreshing, the error layout
        // must still be hidden.
        page.getSwipeLayout().setRefreshing(true);
        waitFor(() -> !page.getSwipeLayout().isRefreshing());
        assertEquals(View.GONE, page.getNetErrorLayout().getVisibility());
    }

    @Test
    public void aListPageThatFailsShowsTheErrorLayoutWhoseButtonReloads() throws Exception {
        BrandActivity activity = Robolectric.buildActivity(BrandActivity.class).setup().get();
        waitFor(() -> activity.getViewPager().getAdapter() != null);
        String url = System.getProperty("api.base.url");
        // The URL is switched only after the tabs have loaded, so just the second page's own list
        // request fails.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        activity.getViewPager().setCurrentItem(1);
        // Fragment index 1 is the second tab's page, created when the pager moves to it.
        BrandPickListFragment food = (BrandPickListFragment) activity.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> food.getNetErrorLayout().getVisibility() == View.VISIBLE);
        System.setProperty("api.base.url", url);
        food.getNetErrorButton().performClick();
        waitFor(() -> find(food.getRecyclerView(), "果仓") != null);
        assertEquals(View.GONE, food.getNetErrorLayout().getVisibility());
    }

    @Test
    public void detailShowsTheJumpedBrand() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The global jump helper builds the brand detail intent from a jump bean (type, id "201",
        // name); the test then starts that intent itself.
        GlobalJumpHelper.jump(new JumpBean(GlobalJumpHelper.JUMP_BRAND_DETAIL, "201", "果仓"), "", host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        BrandDetailActivity detail = Robolectric.buildActivity(BrandDetailActivity.class, intent).setup().get();
        // Position 2 being bound means the header and at least one goods row are present.
        waitFor(() -> detail.getRecyclerView().findViewHolderForAdapterPosition(2) != null);
        assertNotNull(find(detail.getRecyclerView(), "果仓"));
        assertNotNull(find(detail.getRecyclerView(), "果干"));
        detail.getSwipeLayout().setRefreshing(true);
        waitFor(() -> !detail.getSwipeLayout().isRefreshing());
        // linear_left_back1 and linear_left_back are separate back controls; both must finish the
        // activity, so each is tried on its own instance.
        detail.linear_left_back1.performClick();
        assertTrue(detail.isFinishing());
        BrandDetailActivity other = Robolectric.buildActivity(BrandDetailActivity.class, intent).setup().get();
        other.linear_left_back.performClick();
        assertTrue(other.isFinishing());
    }

    /** Sell points only when every goods has one (a taller banner); pages of three, dots when more than one page; no goods, no banner. */
    @Test
    public void recommendRowPagesHotPushAndSizesBanner() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View row = host.getLayoutInflater().inflate(R.layout.item_brand_recommend, null);
        BrandItemRecommendVH holder = new BrandItemRecommendVH(row, host);
        ConvenientBanner banner = (ConvenientBanner) row.findViewById(R.id.banner_brand_recommend_goods);
        LinearLayout dots = (LinearLayout) row.findViewById(R.id.linear_brand_banner_indicator_base);
        // Gson parses leniently here, so unquoted keys and values are accepted; four goods all
        // with sellDear give sell points and two pages of three.
        String sold = "{type:2,data:{recentSale:1,hotPush:[{sellDear:a},{sellDear:b},{sellDear:c},{sellDear:d}]}}";
        BrandListItem item = new Gson().fromJson(sold, BrandListItem.class);
        holder.bind(item, 0);
        // The height with sell points is saved to compare with the shorter banner later.
        int tall = banner.getLayoutParams().height;
        assertTrue(item.getData().getHotPush().get(3).isShowSellPoint());
        // The looping banner adapter reports more items than its two real pages.
        assertTrue(banner.getViewPager().getAdapter().getCount() > 2); // looping: rounds of the two pages
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(2, dots.getChildCount());
        // An empty hotPush list hides the whole goods section of the row.
        holder.bind(new Gson().fromJson("{type:2,data:{recentSale:1,hotPush:[]}}", BrandListItem.class), 0);
        View goods = row.findViewById(R.id.linear_brand_recommend_goods_rec_base);
        assertEquals(View.GONE, goods.getVisibility());
        // Because the second goods lacks sellDear, no goods shows a sell point, and two goods fit
        // on a single page.
        item = new Gson().fromJson("{type:2,data:{recentSale:1,hotPush:[{sellDear:a},{}]}}", BrandListItem.class);
        holder.bind(item, 0);
        assertFalse(item.getData().getHotPush().get(0).isShowSellPoint());
        // The banner shrinks by the gap between 62dp and 47dp, each converted with DensityUtil.
        assertEquals(DensityUtil.dpToPx(62) - DensityUtil.dpToPx(47), tall - banner.getLayoutParams().height);
        // With one page the banner does not loop, so the count is exactly 1 and the dots are
        // hidden.
        assertEquals(1, banner.getViewPager().getAdapter().getCount());
        assertEquals(View.GONE, dots.getVisibility());
        assertEquals(View.VISIBLE, goods.getVisibility());
    }
}
