/*
 * Base for pager pages that load lazily. Visibility comes from setUserVisibleHint, which a pager
 * may call before the view exists. Readiness comes from the subclass setting isPrepared once its
 * views are ready. lazyLoad is called on both sides, so whichever comes second starts the load.
 * onDestroyView clears readiness, so a page whose views are rebuilt waits to be prepared again.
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

/**
 * 懒加载 Fragment 基类, for pages inside a ViewPager. The page loads once it is both visible to the
 * user ({@link #isVisible}) and ready ({@link #isPrepared}): {@link #lazyLoad()} runs each time
 * the page becomes visible, and the subclass calls it again once it sets {@link #isPrepared}.
 * <p>
 * Order: onAttach keeps {@link #activity}; onCreateView runs {@link #createPresenter()},
 * {@link #initArguments()} and {@link #inflateView}, and returns {@link #rootView} (the subclass
 * binds ButterKnife to it after this returns); then, with the views bound, {@link #isInitialized}
 * is set and {@link #initRecycler()} runs; onDestroyView clears both flags. Becoming visible or
 * not runs {@link #onVisible()} or {@link #onInvisible()}.
 */
public abstract class BaseFragment extends Fragment {

    /** The page's view, set by {@link #inflateView}. */
    protected View rootView;
    /** The host activity, kept from onAttach. */
    protected Activity activity;
    /** Whether the page is visible to the user. */
    protected boolean isVisible;
    /** Whether the page's views have been created and bound. */
    protected boolean isInitialized;
    /** Set by the subclass when its views are ready to load data. */
    protected boolean isPrepared;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the rest of the fragment's life; subclasses use it as the context for views,
        // adapters and request signing.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createPresenter and initArguments run before inflation, so inflateView can use what they
        // set.
        createPresenter();
        initArguments();
        inflateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isInitialized is set before initRecycler, so anything initRecycler calls already sees
        // the page as initialized.
        isInitialized = true;
        initRecycler();
    }

    /** The views are gone: the page waits for new ones before it loads again. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInitialized = false;
        // With isPrepared cleared, a visibility change between here and the next initRecycler
        // finds the page unprepared and loads nothing into views that are gone.
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is updated before onVisible runs, so lazyLoad's check sees the new value;
        // swiping to a prepared page sets it to true and then loads.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /** Runs first in onCreateView, before any view exists. */
    public abstract void createPresenter();

    /** Runs after {@link #createPresenter()}, to read the arguments. */
    protected void initArguments() {
    }

    /** Runs in onCreateView after {@link #initArguments()}: inflates the page into {@link #rootView}. */
    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Runs once the views are bound, right after onCreateView. */
    protected abstract void initRecycler();

    /** Runs when the page becomes visible to the user; calls {@link #lazyLoad()}. */
    protected void onVisible() {
        lazyLoad();
    }

    /** Runs when the page stops being visible to the user. */
    protected void onInvisible() {
    }

    /** Loads the page's data when it is visible and prepared. */
    protected abstract void lazyLoad();

    /** Hands the page an Intent pushed to its host. */
    public void onNewIntent(Intent intent) {
    }
}
