/*
 * Base for screens whose start-up runs through four hooks, every one abstract. A subclass must
 * therefore write the presenter, view, listener and first-load steps even when one has nothing to
 * do. The views are bound and the Intent is stored before the first of them runs.
 */
package com.dalnevex.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 带 Fragment 页面的基类. onCreate sets {@link #getLayoutId()} as the content, binds ButterKnife
 * to this activity, keeps the starting Intent in {@link #intent}, then runs, in this order:
 * {@link #initPresenter()}, {@link #initView(Bundle)}, {@link #initEvent()} and {@link #initData()}.
 */
public abstract class BaseFgActivity extends AppCompatActivity implements View.OnClickListener {

    /** The Intent that started this page, kept before any hook runs. */
    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView so that ButterKnife finds the views of the layout just set.
        ButterKnife.bind(this);
        intent = getIntent();
        initPresenter();
        initView(savedInstanceState);
        initEvent();
        // initData runs last, so the first load can rely on everything the earlier hooks set up.
        initData();
    }

    /** The layout set as content, first thing in onCreate. */
    public abstract int getLayoutId();

    /** Runs after the views are bound and before every other hook, so the hooks can use the presenter. */
    public abstract void initPresenter();

    /** Runs after {@link #initPresenter()}, with the bound views, to set them up. */
    public abstract void initView(Bundle savedInstanceState);

    /** Runs after {@link #initView(Bundle)}, to wire the listeners. */
    protected abstract void initEvent();

    /** Runs last in onCreate, to load the page's first data. */
    protected abstract void initData();
}
