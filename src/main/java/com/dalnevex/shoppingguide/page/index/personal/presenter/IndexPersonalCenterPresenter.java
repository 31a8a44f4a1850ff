package com.dalnevex.shoppingguide.page.index.personal.presenter;

/**
 * 个人中心: the user block, the server's tool grids and entries, and the user's points.
 */
public interface IndexPersonalCenterPresenter {

    /** Sets the taps of the login text, the sign block and the grids' cells. */
    void initView();

    /** The logged-in user's nickname and picture, or the login text; the sign block when logged out. */
    void loadUserData();

    /** The three tool grids and the orders, favourites and footprint jumps, from the server. */
    void loadPageData();

    /** The logged-in user's points, estimates and sign state, and the point entries' jumps. */
    void loadExtraData();
}
