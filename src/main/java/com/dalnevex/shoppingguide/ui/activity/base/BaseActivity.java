/*
 * Base for screens that fill in fixed start-up hooks. onCreate sets the layout, binds the views,
 * stores the Intent and then calls six hooks in a set order. Only getLayoutId, createPresenter and
 * initViews must be written; the other hooks are empty by default. Because binding and storing the
 * Intent happen first, every hook sees bound views and may read intent.
 */
package com.dalnevex.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 页面基类. onCreate sets {@link #getLayoutId()} as the content, binds ButterKnife to this
 * activity, keeps the starting Intent in {@link #intent}, then runs, in this order:
 * {@link #createPresenter()}, {@link #initPageTag()}, {@link #initTitleBar()},
 * {@link #initViews(Bundle)}, {@link #initEvents()} and {@link #loadInitialData()}.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /** The Intent that started this page, kept before any hook runs. */
    protected Intent intent;

    /** A tag naming what this page shows; set by {@link #initPageTag()} where a page needs one. */
    protected String pageTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding needs the content view set on the line above; done earlier, ButterKnife would
        // find none of the views.
        ButterKnife.bind(this);
        intent = getIntent();
        createPresenter();
        initPageTag();
        initTitleBar();
        // savedInstanceState is passed through unchanged, so it is null on a first start and holds
        // the saved state after recreation.
        initViews(savedInstanceState);
        initEvents();
        loadInitialData();
    }

    /** The layout set as content, first thing in onCreate. */
    public abstract int getLayoutId();

    /** Runs after the views are bound and before every other hook, so the hooks can use the presenter. */
    public abstract void createPresenter();

    /** Runs after {@link #createPresenter()}, to set {@link #pageTag}. */
    protected void initPageTag() {
    }

    /** Runs after {@link #initPageTag()}, to set up the title bar. */
    protected void initTitleBar() {
    }

    /** Runs after {@link #initTitleBar()}, with the bound views, to set them up. */
    public abstract void initViews(Bundle savedInstanceState);

    /** Runs after {@link #initViews(Bundle)}, to wire the listeners. */
    protected void initEvents() {
    }

    /** Runs last in onCreate, to load the page's first data. */
    protected void loadInitialData() {
    }
}
