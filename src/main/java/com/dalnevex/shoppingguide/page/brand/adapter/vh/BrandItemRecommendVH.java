/*
 * Fills one recommended-brand row in a RecyclerView: background, logo, name, label and summary
 * texts, plus a paged banner of hot-push goods with dot indicators. bind stores the item, takes
 * its data, then runs bindBrandInfo followed by loadHotPush. loadHotPush sizes the banner from the
 * hot-push list, partitions the list into pages and hands those pages to the banner. Page changes
 * call updateIndicator, which restyles the dots that buildIndicators created, so both rely on
 * groupedHotPush and indicatorViews staying index-aligned. Taps go to GlobalJumpHelper for the
 * brand and to GoodsDetailIntentHelper for a single good.
 */
package com.dalnevex.shoppingguide.page.brand.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.IntentGoodsDetailBean;
import com.dalnevex.shoppingguide.page.brand.model.BrandListItem;
import com.dalnevex.shoppingguide.page.brand.bean.BrandHotPushBean;
import com.dalnevex.shoppingguide.page.brand.bean.BrandListItemData;
import com.dalnevex.shoppingguide.ui.widget.pic.UImageView;
import com.dalnevex.shoppingguide.util.common.DensityUtil;
import com.dalnevex.shoppingguide.util.collection.partition.ListPartitioner;
import com.dalnevex.shoppingguide.util.format.NumberFormatUtil;
import com.dalnevex.shoppingguide.util.intent.GoodsDetailIntentHelper;
import com.dalnevex.shoppingguide.util.intent.global.GlobalJumpHelper;
import com.dalnevex.shoppingguide.util.log.LogUtil;
import com.dalnevex.shoppingguide.util.picload.ImageLoader;
import com.dalnevex.shoppingguide.util.picload.glide.CornerTransformation;

import java.util.ArrayList;
import java.util.List;

public final class BrandItemRecommendVH extends RecyclerView.ViewHolder {

    @Bind(R.id.linear_brand_modules_recommend_base)
    LinearLayout linear_brand_modules_recommend_base;
    @Bind(R.id.linear_brand_recommend_info_base)
    LinearLayout linear_brand_recommend_info_base;
    @Bind(R.id.img_brand_recommend_info_bac)
    ImageView img_brand_recommend_info_bac;
    @Bind(R.id.linear_brand_recommend_title_base)
    LinearLayout linear_brand_recommend_title_base;
    @Bind(R.id.img_brand_recommend_icon)
    UImageView img_brand_recommend_icon;
    @Bind(R.id.tv_brand_recommend_title)
    TextView tv_brand_recommend_title;
    @Bind(R.id.linear_brand_recommend_tag_bac)
    LinearLayout linear_brand_recommend_tag_bac;
    @Bind(R.id.tv_brand_recommend_tag_name)
    TextView tv_brand_recommend_tag_name;
    @Bind(R.id.tv_brand_recommend_left_words)
    TextView tv_brand_recommend_left_words;
    @Bind(R.id.tv_brand_recommend_right_words)
    TextView tv_brand_recommend_right_words;
    @Bind(R.id.tv_brand_recommend_sale_num)
    TextView tv_brand_recommend_sale_num;
    @Bind(R.id.linear_brand_recommend_goods_rec_base)
    LinearLayout linear_brand_recommend_goods_rec_base;
    @Bind(R.id.banner_brand_recommend_goods)
    ConvenientBanner banner_brand_recommend_goods;
    @Bind(R.id.linear_brand_banner_indicator_base)
    LinearLayout linear_brand_banner_indicator_base;

    /**
     * Application context, used for image loads and for creating the dot views. activity is kept
     * separately because it is what the jump and goods-detail helpers receive.
     */
    private Context context;
    private Activity activity;
    private BrandListItem item;
    private BrandListItemData brandData;
    private int position;
    private List<BrandHotPushBean> hotPush;
    /**
     * Recomputed on every resizeBanner call. It decides both the per-item sell-point flag and the
     * banner's extra height.
     */
    private boolean showSellPoint = true;
    /**
     * Rebuilt on each bind that has hot-push items. Its size is the page count, which decides
     * looping, the number of dots and the modulus in updateIndicator.
     */
    private List<List<BrandHotPushBean>> groupedHotPush; // banner需要，长度=分组数量
    private int dotNormalRes;
    private int dotSelectedRes;
    /**
     * One dot view per page, with index i belonging to page i. buildIndicators replaces it with a
     * fresh list each time it runs.
     */
    private List<View> indicatorViews = new ArrayList<>();

    private String brandName;// 记录每个item目前品牌名称

    /**
     * Binds the annotated fields to itemView first, so every later method can use them. activity
     * must be non-null, because its application context is read here.
     */
    public BrandItemRecommendVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = activity.getApplicationContext();
        this.activity = activity;
    }

    /**
     * Both steps read brandData, which is taken from the item here. Each step leaves the views
     * untouched when brandData is null.
     */
    public void bind(BrandListItem item, int position) {
        this.position = position;
        this.item = item;
        if (this.item != null) {
            brandData = this.item.getData();
        }
        bindBrandInfo();
        loadHotPush();
    }

    private void bindBrandInfo() {
        if (brandData != null) {
            brandName = brandData.getBrandName();
            String backgroundImg = brandData.getBackgroundImg();
            if (!TextUtils.isEmpty(backgroundImg)) {
                // Glide.with on the application context ties the request to the application's
                // lifecycle rather than the activity's.
                Glide.with(context).load(backgroundImg)
                        .asBitmap()
                        .transform(new CornerTransformation(context, 10, 0, CornerTransformation.CornerPosition.TOP))
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                LogUtil.error("BrandItemRecommendVH---->" + Log.getStackTraceString(e));
                                return false;
                            }
                        })
                        .into(img_brand_recommend_info_bac);
            }

            String brandLogo = brandData.getBrandLogo();
            if (!TextUtils.isEmpty(brandLogo)) {
                img_brand_recommend_icon.setAllRadius(DensityUtil.dpToPx(2));
                ImageLoader.load(context, brandLogo, img_brand_recommend_icon);
            }

            tv_brand_recommend_title.setText(brandName);

            String label = brandData.getLabel();
            if (TextUtils.isEmpty(label)) {
                // INVISIBLE rather than GONE keeps the tag's space in the row, so the title line
                // does not shift between brands with and without a label.
                linear_brand_recommend_tag_bac.setVisibility(View.INVISIBLE);
            } else {
                linear_brand_recommend_tag_bac.setVisibility(View.VISIBLE);
                tv_brand_recommend_tag_name.setText(label);
            }

            // The numbers are made into strings with + "" before NumberFormatUtil.format. The
            // fixed Chinese prefix and suffix wrap the formatted coupon amount and discount.
            String leftWords = "领券最高立减" + NumberFormatUtil.format(brandData.getMaxQuanJia() + "");
            tv_brand_recommend_left_words.setText(leftWords);
            String rightWords = "单品低至" + NumberFormatUtil.format(brandData.getDiscount() + "") + "折";
            tv_brand_recommend_right_words.setText(rightWords);

            String saleNum = "已售" + NumberFormatUtil.format(NumberFormatUtil.format(brandData.getRecentSale())) + "件";
            tv_brand_recommend_sale_num.setText(saleNum);

            // The listener reads the brandData field when tapped, not when it is set. After a
            // rebind it therefore opens the newly bound brand.
            linear_brand_recommend_info_base.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBrand();
                }
            });
        }
    }

    /**
     * Needs brandData to be non-null. It is only reached through the listener set inside
     * bindBrandInfo's non-null branch.
     */
    private void openBrand() {
        GlobalJumpHelper.jump(brandData.getJump(), "", activity);
    }

    /**
     * The banner is only set up when there is at least one hot-push item. With none, the goods
     * section (banner and dots) is hidden, so a recycled row shows no goods of an earlier brand.
     */
    private void loadHotPush() {
        if (brandData != null) {
            hotPush = brandData.getHotPush();
            if (hotPush != null && hotPush.size() > 0) {
                linear_brand_recommend_goods_rec_base.setVisibility(View.VISIBLE);
                resizeBanner();
                // The 3 here matches the divide-by-3 cell width in resizeBanner, which sizes the
                // banner for three goods side by side.
                groupedHotPush = ListPartitioner.partition(hotPush, 3);
                // setupBanner reads groupedHotPush.size() without its own null check, so it only
                // runs behind this guard.
                if (groupedHotPush != null && groupedHotPush.size() > 0) {
                    setupBanner();
                }
            } else {
                linear_brand_recommend_goods_rec_base.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run after loadHotPush has set hotPush. It reads that list to set the sell-point flags,
     * then sizes the banner to one row of cells plus room for the text below.
     */
    private void resizeBanner() {
        int padding = 10;
        // sell points are shown only when every hot push item has one
        showSellPoint = true;
        for (BrandHotPushBean hpb : hotPush) {
            if (TextUtils.isEmpty(hpb.getSellDear())) {
                showSellPoint = false;
            }
        }

        if (showSellPoint) {
            for (BrandHotPushBean hpb : hotPush) {
                hpb.setShowSellPoint(true);
            }
        }

        // The width left after 10, 10 and 5 dp on each side is split into three cells. For
        // example, with a 1080 px screen and dpToPx giving 30 px for 10 and 15 px for 5: (1080 −
        // 60 − 60 − 30) / 3 = 310, plus 0.5 gives 310.5, which rounds to 311.
        int cellWidth = (int) Math.round((DensityUtil.screenWidth() - 2 * DensityUtil.dpToPx(padding) - 2 * DensityUtil.dpToPx(10) - 2 * DensityUtil.dpToPx(5)) / 3 + 0.5);
        // Sell points add 15 dp of height below the cells. With the example above and 3 px per dp,
        // 62 dp makes the banner 311 + 186 = 497 px high.
        int extraH = showSellPoint ? 62 : 47;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.height = cellWidth + DensityUtil.dpToPx(extraH);
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        banner_brand_recommend_goods.setLayoutParams(layoutParams);
    }

    /**
     * Runs on every bind, including for a recycled row. It therefore stops turning and turns
     * looping off before choosing the mode for the current page count.
     */
    private void setupBanner() {
        banner_brand_recommend_goods.setClickable(false);
        banner_brand_recommend_goods.stopTurning();
        banner_brand_recommend_goods.setCanLoop(false);
        // With two or more pages the banner loops and shows dots. A single page gets no dots, no
        // looping, and 10 dp of bottom padding instead of 7.
        if (groupedHotPush.size() > 1) {
            buildIndicators();
            setGoodsPadding(true);
            linear_brand_banner_indicator_base.setVisibility(View.VISIBLE);
            banner_brand_recommend_goods.setCanLoop(true);
        } else {
            setGoodsPadding(false);
            linear_brand_banner_indicator_base.setVisibility(View.GONE);
            banner_brand_recommend_goods.setCanLoop(false);
        }

        // The position given to onPageSelected goes straight to updateIndicator, which reduces it
        // modulo the page count.
        banner_brand_recommend_goods.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        // A new holder creator is set on every bind, with groupedHotPush as the page data. Each
        // holder reports taps on a single good through ItemClickListener.
        banner_brand_recommend_goods.setPages(new CBViewHolderCreator() {
            @Override
            public HotPushHolder createHolder() {
                HotPushHolder imageHolder = new HotPushHolder();
                imageHolder.setItemClickListener(new HotPushHolder.ItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, BrandHotPushBean hotPushBean) {
                        // Only the id (as a string), the picture and the short title are passed on
                        // to the goods-detail screen.
                        IntentGoodsDetailBean goodsDetailBean = new IntentGoodsDetailBean();
                        goodsDetailBean.setId(hotPushBean.getId() + "");
                        goodsDetailBean.setImage(hotPushBean.getPic());
                        goodsDetailBean.setGoodsName(hotPushBean.getDtitle());
                        GoodsDetailIntentHelper.start(activity, goodsDetailBean);
                    }
                });
                return imageHolder;
            }
        }, groupedHotPush);
    }

    /**
     * Only called from setupBanner when there is more than one page. It adds one dot per page and
     * styles the first as selected.
     */
    private void buildIndicators() {
        dotNormalRes = R.drawable.shape_brand_banner_dot_n;
        dotSelectedRes = R.drawable.shape_brand_banner_dot_s;
        // A fresh list each time, so its indices line up with the dots added below once the
        // container has been emptied.
        indicatorViews = new ArrayList<>();

        // Any exception thrown while emptying the container is ignored, and the dots are still
        // added.
        try {
            linear_brand_banner_indicator_base.removeAllViews();
        } catch (Exception e) {

        }

        for (int i = 0; i < groupedHotPush.size(); i++) {
            View view = new View(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = DensityUtil.dpToPx(2);
            layoutParams.rightMargin = DensityUtil.dpToPx(2);
            // The selected dot is 9 dp wide and the others 3 dp. All are 3 dp high with 2 dp side
            // margins, the same sizes updateIndicator applies.
            if (i == 0) {
                view.setBackgroundResource(dotSelectedRes);
                layoutParams.height = DensityUtil.dpToPx(3);
                layoutParams.width = DensityUtil.dpToPx(9);
            } else {
                view.setBackgroundResource(dotNormalRes);
                layoutParams.height = DensityUtil.dpToPx(3);
                layoutParams.width = DensityUtil.dpToPx(3);
            }
            linear_brand_banner_indicator_base.addView(view, layoutParams);
            indicatorViews.add(view);
        }
    }

    /**
     * isBase is true when the dot row is shown, giving a 7 dp bottom padding; otherwise the bottom
     * padding is 10 dp. The other three sides are 10 dp in both cases.
     */
    private void setGoodsPadding(boolean isBase) {
        if (isBase) {
            linear_brand_recommend_goods_rec_base.setPadding(DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), DensityUtil.dpToPx(7));
        } else {
            linear_brand_recommend_goods_rec_base.setPadding(DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), DensityUtil.dpToPx(10));
        }
    }

    /**
     * Reduces the banner position modulo the page count, so with 3 pages, position 4 selects dot
     * 1. Every other dot gets the 3 dp normal style. Relies on indicatorViews holding one view per
     * page, as buildIndicators makes.
     */
    private void updateIndicator(int currentPoint) {
        for (int i = 0; i < groupedHotPush.size(); i++) {
            if (currentPoint % groupedHotPush.size() == i) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layoutParams.leftMargin = DensityUtil.dpToPx(2);
                layoutParams.rightMargin = DensityUtil.dpToPx(2);
                layoutParams.height = DensityUtil.dpToPx(3);
                layoutParams.width = DensityUtil.dpToPx(9);
                indicatorViews.get(i).setLayoutParams(layoutParams);
                indicatorViews.get(i).setBackgroundResource(dotSelectedRes);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layoutParams.leftMargin = DensityUtil.dpToPx(2);
                layoutParams.rightMargin = DensityUtil.dpToPx(2);
                layoutParams.height = DensityUtil.dpToPx(3);
                layoutParams.width = DensityUtil.dpToPx(3);
                indicatorViews.get(i).setLayoutParams(layoutParams);
                indicatorViews.get(i).setBackgroundResource(dotNormalRes);
            }
        }
    }

}
