/*
 * Base for index tab pages that a host shows and hides with fragment hide and show, not through a
 * pager. Changes arrive from onHiddenChanged and onResume and are turned into onVisible and
 * onInvisible calls. visible and isPageHidden keep the current state. onVisible calls lazyLoad,
 * which decides from that state and isPrepared whether to load.
 */
package com.dalnevex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 首页各 Tab 页面的基类. The host shows one such page at a time and hides the others.
 * <p>
 * Order: onAttach keeps {@link #hostActivity}, onDetach lets it go; onCreateView runs {@link #initPresenter()} and
 * {@link #createContentView}, and returns {@link #rootView}; then the views are bound and
 * {@link #initListeners()} runs. A page that is not hidden when it first resumes, and each time it
 * is shown again, runs {@link #onPageShown()}, which sets {@link #visible} and runs
 * {@link #onVisible()}; hiding it runs {@link #onPageHidden()} and {@link #onInvisible()}. When the
 * host resumes again while the page is shown, {@link #onResumeVisible()} runs {@link #onVisible()}.
 */
public abstract class BaseChildFragment extends Fragment {

    /** The activity that hosts the index pages, kept from onAttach until onDetach. */
    protected static Activity hostActivity;
    /** The page's view, set by {@link #createContentView}. */
    protected View rootView;
    /** Whether the page is shown to the user. */
    protected boolean visible;
    /** Set by the subclass when its views are ready to load data. */
    protected boolean isPrepared;
    /** Whether the page has been hidden. */
    protected boolean isPageHidden;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The field is static, so every page of this type shares one value: the last page attached
        // sets it, and any page's detach clears it for all of them.
        hostActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter exists before createContentView, so inflation code may use it.
        initPresenter();
        createContentView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens only after onCreateView has returned, so createContentView cannot use
        // bound fields yet.
        ButterKnife.bind(this, view);
        initListeners();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show calls from the host arrive here. A page added unhidden gets its first show
        // through onResume, because onHiddenChanged fires only on a change.
        if (hidden) {
            onPageHidden();
        } else {
            onPageShown();
        }
    }

    /** The first resume shows the page unless it is hidden; a later one, while shown, runs {@link #onResumeVisible()}. */
    @Override
    public void onResume() {
        super.onResume();
        // visible stays true across a pause, so returning to the host counts as the page being
        // seen again. A page still hidden at its first resume stays unshown until onHiddenChanged
        // shows it.
        if (visible) {
            onResumeVisible();
        } else if (!isHidden()) {
            onPageShown();
        }
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    /** Runs first in onCreateView, before any view exists. */
    public void initPresenter() {
    }

    /** Runs in onCreateView after {@link #initPresenter()}: inflates the page into {@link #rootView}. */
    protected abstract void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Runs once the views are bound, right after onCreateView. */
    protected abstract void initListeners();

    /** Runs when the page is shown: sets {@link #visible} and runs {@link #onVisible()}. */
    public void onPageShown() {
        // Clearing isPageHidden here and setting it in onPageHidden keep the two flags opposite
        // after every change.
        visible = true;
        isPageHidden = false;
        onVisible();
    }

    /** Runs when the page is hidden: runs {@link #onInvisible()}, then clears {@link #visible}. */
    public void onPageHidden() {
        isPageHidden = true;
        onInvisible();
        visible = false;
    }

    /** Runs each time the page becomes visible; calls {@link #lazyLoad()}. */
    protected void onVisible() {
        lazyLoad();
    }

    /** Runs each time the page is hidden, while {@link #visible} still tells that it was shown. */
    protected void onInvisible() {
    }

    /** Runs when the host resumes while this page is shown, as the page is seen again: runs {@link #onVisible()}. */
    public void onResumeVisible() {
        onVisible();
    }

    /** Loads the page's data when it is visible and prepared. */
    protected abstract void lazyLoad();

    /** Hands the page an Intent pushed to the host (INTENT_FROM_TYPE and intentBean extras). */
    public abstract void onNewIntent(Intent intent);
}
