/*
 * Runs the home screen: inflates its layout, keeps views in ButterKnife-bound instance fields and
 * in static fields found in createContentView, and hands them to an IndexHomePresenter through the
 * IndexHomeView getters so the presenter can load the pages, tabs, search hint, sign state and a
 * floating ad. initListeners inflates the tab strip, wires the click and page-change handlers and
 * starts the presenter loads, so it relies on createContentView and initPresenter having already
 * set the static views and presenter. A category pop-up over the pager is tracked in
 * categoryPopState and categoryPopOpen, which setCategoryPopShown updates. Static getters and
 * refreshHome expose the views and presenter without an instance until onDestroyView clears them.
 */
package com.dalnevex.shoppingguide.page.index.home1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.aapush.bean.IntentDataBean;
import com.dalnevex.shoppingguide.page.index.home1.presenter.IndexHomePresenter;
import com.dalnevex.shoppingguide.page.personal.login.UserLoginActivity;
import com.dalnevex.shoppingguide.page.point.SignInActivity;
import com.dalnevex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dalnevex.shoppingguide.ui.widget.HackyViewPager;
import com.dalnevex.shoppingguide.ui.widget.MyGridView;
import com.dalnevex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dalnevex.shoppingguide.util.common.DensityUtil;
import com.dalnevex.shoppingguide.util.log.LogUtil;
import com.dalnevex.shoppingguide.util.common.LoginUtil;
import com.dalnevex.shoppingguide.util.statistics.PageStatistics;
import com.dalnevex.shoppingguide.util.intent.NetworkSettingsIntent;
import com.dalnevex.shoppingguide.core.push.PushStatistics;

/**
 * 首页大厅
 */

public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    /**
     * Bound fields are filled by ButterKnife.bind in onCreateView and cleared in onDestroyView.
     * Each id must exist in the inflated layout, or binding fails.
     */
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;

    /**
     * Found in initListeners after the indicator layout is added to frame_index_home_tab_base, so
     * getTabLayout returns null before that call.
     */
    private CustomTabLayout tabLayout;

    //固定栏
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    //精选分类按钮
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    //网络错误信息显示
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * These are static so the static methods (setCategoryPopShown, onBackKey, the getters) can
     * reach them without an instance. They are set in createContentView and nulled in
     * onDestroyView. Because they are static, a second createContentView replaces whatever views
     * the first one stored.
     */
    private static View bannerBac;
    private static View allBacNor;
    private static View allBacNor1;
    private static View allBacNor2;
    private static LinearLayout pickFixationBase1;
    private static LinearLayout pickFixationBase2;
    private static LinearLayout pickFixationBase3;
    private static LinearLayout pickFixationBase4;
    private static View lineSnapTop;
    private static View lineSnapBottom;
    private static LinearLayout strategyBase;
    private static LinearLayout categoryPopBase;
    private static MyGridView categoryGrid;
    private static View categoryPopClose;
    /**
     * 0 means the pop-up is closed or closing, and 1 means open. The open button's click reads
     * this to choose between opening and closing. A close sets it to 0 at once, before the dismiss
     * animation ends.
     */
    private static int categoryPopState;
    private static Animation animation;
    private static LinearLayout categoryPickRemind;
    private static ImageView categoryPickPic;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;
    private static LinearLayout floatBtnNum;
    private static LinearLayout floatBtnToTop;
    private static RelativeLayout floatBtn;
    public static HackyViewPager viewPager;
    public static boolean pageReady = false;//页面加载完毕
    /**
     * Holds the flag last passed to setCategoryPopShown. It is written even when a close finds the
     * pop-up already hidden.
     */
    public static boolean categoryPopOpen = false;//分类弹出框是否打开

    /**
     * Static so refreshHome and setCategoryPopShown can reach it. It is set in initPresenter and
     * nulled in onDestroyView.
     */
    private static IndexHomePresenter presenter;
    static LinearLayout dragFloatViewAd;

    /**
     * Each static getter returns null before createContentView has run and after onDestroyView.
     */
    public static View getBannerBac() {
        return bannerBac;
    }

    public static View getAllBacNor() {
        return allBacNor;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    public static View getLineSnapTop() {
        return lineSnapTop;
    }

    public static View getLineSnapBottom() {
        return lineSnapBottom;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatViewAd() {
        return dragFloatViewAd;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }


    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    /**
     * 加载首页数据
     */
    public static void refreshHome() {
        // Works only between initPresenter and onDestroyView, because presenter is null outside
        // that span.
        presenter.loadData();
    }

    public static IndexHomeNewFragment newInstance(String tag) {
        // The tag goes into the arguments bundle under the key "tag", which the framework keeps
        // when it recreates the fragment.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding uses the view that the base class returns, so every @Bind id has to be inside
        // that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the IndexHomeView, so the presenter reaches views only through
        // the getters below.
        presenter = new IndexHomePresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        // Acts only when both the INTENT_FROM_TYPE extra and the serialized intentBean are
        // present. A bean type other than 6 or 13 is ignored.
        if (null != intentFromType && null != intentDataBean) {
            int type = intentDataBean.getType();
            // Type 6 closes the category pop-up before the presenter opens the bean's url.
            if (type == 6) {
                String url = intentDataBean.getUrl();
                setCategoryPopShown(false);
                presenter.openUrl(url);
            } else if (type == 13) {
                // Passing false switches pages without animation, so page 0 is already current
                // when the same intent is forwarded to the page the presenter returns for index 0.
                viewPager.setCurrentItem(0, false);//切换到第一页
                presenter.getPage(0).onNewIntent(intent);
            }
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initListeners() {
        // The indicator layout is inflated with attachToRoot false and added by hand, then looked
        // up inside the frame. The cast assumes index_home_custom_tab is a CustomTabLayout.
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        // Converts 28 dp to pixels and negates it. At a density of 2, for example, this gives -56
        // px.
        int lineOffset = -DensityUtil.dpToPx(28.0);
        tabLayout.setScrollOffset(lineOffset);

        // The presenter loads start only after tabLayout is assigned, so getTabLayout already
        // returns it when they run.
        presenter.loadData();
        presenter.initSearchRecommend();
        presenter.initSignState();
        presenter.initFloatAd();

        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);

        // Resets the open button's icon and the state to 0. Together with the setNorBacAlpha2(0)
        // in createContentView, this means the first tap on the open button opens the pop-up.
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        categoryPopState = 0;
        // Tapping the close area or the pop-up's own background both close it.
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopShown(false);

            }
        });
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopShown(false);
            }
        });

        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening calls initCategoryPop each time, so the grid is loaded again and its
                // item listener is set again on every open.
                if (categoryPopState == 0) {
                    //初始化 精选分类 页面
                    initCategoryPop();
                    setCategoryPopShown(true);
                } else if (categoryPopState == 1) {
                    setCategoryPopShown(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On page 0 the fixed label is white, and the overlay behind it and
                // pickFixationBase3 are hidden at alpha 0. On any other page the label uses
                // color_white_70 and both are shown at full alpha.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setNorBacAlpha1(0.0f);

                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setNorBacAlpha1(1.0f);

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start and then goes to page 0, closing the
                // pop-up on the way.
                tabLayout.scrollTo(0, 0);
                selectPage(0);

            }
        });


        // The sign GIF is set once here, not on each change of sign state.
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        initNetError();
    }

    public void initNetError() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the system network settings from the host activity when the error view's
                // link is tapped.
                NetworkSettingsIntent.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * 选择页面  替换   隐藏掉分类浮层
     */
    private void selectPage(int position) {
        // Closes the pop-up first and then scrolls smoothly to the page. The grid passes its item
        // position as the page index, so grid item i has to correspond to pager page i.
        setCategoryPopShown(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * 返回键时关闭分类弹出框；其他按键一律返回 true
     */
    public static boolean onBackKey(int keyCode, KeyEvent event) {
        // Static so the host can forward key events without holding the fragment. It reads
        // categoryPopBase, so it needs a live view. For example, back with the pop-up visible
        // closes it and returns true.
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (categoryPopBase.isShown()) {
                    setCategoryPopShown(false);
                } else {
                    result = false;
                }
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 初始化 精选分类 页面
     */
    private void initCategoryPop() {
        // The grid listener replaces the previous one on each open. A tap selects the page with
        // the same index and hides the float button.
        presenter.loadCategoryGrid();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectPage(position);
                floatBtn.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the search box and the sign button register this listener in initListeners. Any
        // other id falls through with no action.
        switch (v.getId()) {
            case R.id.linear_index_home_search_base://搜索框
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base://签到按钮
                onSignClick();
                break;
        }
    }

    /**
     * 点击搜索框
     */
    private void onSearchClick() {
        setCategoryPopShown(false);
        presenter.toSearch();
    }

    /**
     * 签到
     */
    private void onSignClick() {
        setCategoryPopShown(false);
        // Logged-in users go to the sign-in screen and everyone else goes to login. Both
        // activities are started from hostActivity, after the pop-up is closed.
        if (LoginUtil.isLoggedIn(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            hostActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            hostActivity.startActivity(intent);
        }
    }

    private static void setNorBacAlpha1(float alpha) {
        // Visibility changes only at exactly 1.0 (VISIBLE) and 0.0 (GONE). Any other value just
        // sets the alpha, so 0.5 on a view that is GONE stays invisible. Exceptions, for example
        // from a null view before createContentView or after onDestroyView, are swallowed.
        try {
            if (alpha == 1.0f) {
                allBacNor1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0f) {
                allBacNor1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            allBacNor1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {

        }
    }

    private static void setNorBacAlpha2(float alpha) {
        // Works like setNorBacAlpha1 but acts on allBacNor2 and pickFixationBase4, and it is
        // driven by the pop-up instead of the page.
        try {
            if (alpha == 1.0f) {
                allBacNor2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0f) {
                allBacNor2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);

            }
            allBacNor2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {

        }
    }

    /**
     * 设置精选分类 弹出框 打开/关闭 状态
     */
    private static void setCategoryPopShown(boolean flag) {
        categoryPopOpen = flag;
        // Opening shows the overlay background, the close icon, the pop-up and its reminder, and
        // plays the show animation on the grid. It then sets the state to 1 and hides both the
        // float button and the drag ad.
        if (flag) {
            setNorBacAlpha2(1.0f);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            // hostActivity is used inside a static method, so it has to be a static field of the
            // base class.
            animation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(animation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryPopState = 1;
            floatBtn.setVisibility(View.GONE);
            dragFloatViewAd.setVisibility(View.GONE);

        } else {
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // Closing does anything only if the pop-up is on screen; otherwise only the icon is
            // reset and the state is left unchanged. The pop-up itself goes GONE when the dismiss
            // animation ends, and the reminder hides when it starts, while the state drops to 0
            // right away.
            if (categoryPopBase.isShown()) {
                setNorBacAlpha2(0.0f);
                dragFloatViewAd.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }
                });
                categoryPopState = 0;

            }
        }
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates into rootView and caches the views in static fields. The two setNorBacAlpha
        // calls must come after the four lookups they use, and they start both overlay backgrounds
        // hidden at alpha 0.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        bannerBac = rootView.findViewById(R.id.v_home_all_bac_banner);
        allBacNor = rootView.findViewById(R.id.v_home_all_bac_nor);
        allBacNor1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        allBacNor2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        setNorBacAlpha1(0.0f);
        setNorBacAlpha2(0.0f);

        lineSnapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        lineSnapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
        // Looks up the same id as the bound index_home_strategy_base field, and getStrategyLayout
        // returns this static copy.
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        // Public and static, so other classes and the static code here (onNewIntent, selectPage)
        // switch pages through it.
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        dragFloatViewAd = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    public RelativeLayout getSignBase() {
        // This getter and the ones below give the presenter the views it drives, as IndexHomeView
        // requires.
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignLayout() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignLayout() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getHolderView() {
        return v_p_holder;
    }

    @Override
    public LinearLayout getStrategyLayout() {
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyButton() {
        return linear_index_home_strategy_btn;
    }


    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public Activity getHostActivity() {
        // Returns the base class's hostActivity, the same Context the pop-up animations are loaded
        // with.
        return hostActivity;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }


    @Override
    public LinearLayout getDragFloatView() {
        return dragFloatViewAd;
    }

    @Override
    public LinearLayout getFloatCloseView() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatContentView() {
        return imageFloatContent;
    }

    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public Fragment getFragment() {
        // Returns this instance as the support Fragment, for presenter code that needs one.
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view with an empty name, then asks the presenter to refresh. Any
        // exception from the refresh, including a null presenter, is swallowed so the listener is
        // still told the page is visible.
        PageStatistics.recordPageView(getContext(), "");
        try {
            presenter.refreshOnVisible();
        } catch (Exception e) {

        }
        if (null != visibilityListener) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The listener hears false here and true in onVisible. Both calls are null-checked, so it
        // is optional.
        if (null != visibilityListener) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (isPrepared) {
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    private VisibilityListener visibilityListener;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind runs the binder's unbind, which nulls every bound field.
        ButterKnife.unbind(this);
        PushStatistics.record("-1");
        pageReady = false;
        // the static views and presenter go with the view, so that they keep no dead activity
        bannerBac = allBacNor = allBacNor1 = allBacNor2 = lineSnapTop = lineSnapBottom = categoryPopClose = null;
        pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = strategyBase = null;
        categoryPopBase = categoryPickRemind = floatBtnNum = floatBtnToTop = dragFloatViewAd = null;
        floatBtnNumCurrent = floatBtnNumTotal = null;
        categoryGrid = null;
        categoryPickPic = null;
        floatBtn = null;
        viewPager = null;
        // After this, refreshHome, onBackKey and setCategoryPopShown have no views or presenter to
        // work with until the next createContentView and initPresenter.
        presenter = null;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }
}
