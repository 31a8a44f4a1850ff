/*
 * Lists orders a page at a time; reset goes back to page one, and loadData fetches by load type.
 */
package com.dalnevex.shoppingguide.page.point.presenter;

/**
 * Loads an order list page. Load types: 70004 first load (shows the loading view), 70001
 * pull-down reload of the first page, 70002 the next page.
 */
public interface OrderListPresenter {
    /** Starts again from the first page. */
    void reset();

    void loadData(int type);
}
