/*
 * Loads the rush-buy rounds and turns them into a pager with one IndexDdqNewListFragment per
 * round, plus a RecyclerIndicatorView of round titles. loadPages shows the loading layout,
 * requests the rounds off the main thread and hands them to showPages on the main thread, or shows
 * an error layout whose button calls loadPages again. showPages links the indicator and the pager
 * both ways and opens the round whose status is 1.
 */
package com.dalnevex.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalnevex.shoppingguide.model.RushBuyRoundBean;
import com.dalnevex.shoppingguide.model.response.BaseResponse;
import com.dalnevex.shoppingguide.net.ApiClient;
import com.dalnevex.shoppingguide.net.RequestParams;
import com.dalnevex.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.dalnevex.shoppingguide.page.index.ddq.IndexDdqView;
import com.dalnevex.shoppingguide.ui.adapter.FragmentTabAdapter;
import com.dalnevex.shoppingguide.ui.widget.HackyViewPager;
import com.dalnevex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.dalnevex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 抢购页 presenter: the rounds from the server become the indicators and the pages of the pager.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    /**
     * Provides the views filled here and the activity used to sign requests.
     */
    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadPages() {
        // Shown for every load, including retries from the error button.
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("", RequestParams.encode("ddq/rounds"));
        ApiClient.create("http://mapi.guide.example/")
                .fetchRushBuyRounds(RequestParams.sign(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(BaseResponse<List<RushBuyRoundBean>> response) {
                        // Loading is hidden before building the pages, so the pager appears in its
                        // place.
                        view.getLinearLoading().setVisibility(View.GONE);
                        showPages(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.error("IndexDdqPresenterImpl-loadPages-->" + e);
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                        // The retry repeats the whole load, with the loading layout shown again.
                        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadPages();
                            }
                        });
                    }
                });
    }

    /**
     * titles and pages are built in one loop, so index i in the indicator, the adapter and the
     * rounds list all mean the same round.
     */
    private void showPages(final List<RushBuyRoundBean> rounds) {
        final HackyViewPager viewPager = view.getHackyViewPager();
        final RecyclerIndicatorView indicator = view.getRecyclerIndicator();
        List<String> titles = new ArrayList<>();
        List<Fragment> pages = new ArrayList<>();
        // Falls back to the first round when no round has status 1.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            titles.add(rounds.get(i).getRound_show());
            pages.add(IndexDdqNewListFragment.newInstance(rounds.get(i), i));
            // The loop does not stop at a match, so the last round with status 1 wins. For
            // statuses 0, 1, 1, 2 the pager opens at index 2.
            if (rounds.get(i).getStatus() == 1) {
                current = i;
            }
        }
        indicator.setTitles(titles);
        // An indicator tap moves the pager. The page-change listener below then moves the
        // indicator, which keeps the two in step.
        indicator.setOnIndicatorClickListener(new RecyclerIndicatorView.OnIndicatorClickListener() {
            @Override
            public void onIndicatorClick(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        viewPager.setAdapter(new FragmentTabAdapter(view.getPageFragmentManager(), pages, titles));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
            }
        });
        // The indicator is set directly as well, so it matches even when the pager reports no page
        // change for this call.
        viewPager.setCurrentItem(current);
        indicator.setCurrentItem(current);
    }
}
