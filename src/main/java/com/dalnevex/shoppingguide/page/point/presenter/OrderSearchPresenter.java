package com.dalnevex.shoppingguide.page.point.presenter;

/**
 * Looks an order up by its number.
 */
public interface OrderSearchPresenter {
    /** Wires the search button. */
    void init();
}
