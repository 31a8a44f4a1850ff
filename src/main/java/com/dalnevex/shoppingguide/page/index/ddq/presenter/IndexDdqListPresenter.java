package com.dalnevex.shoppingguide.page.index.ddq.presenter;

/**
 * 抢购场次商品列表 presenter.
 */
public interface IndexDdqListPresenter {

    /** Sets the list's adapter and its scroll listener. */
    void initList();

    /** Loads the round's goods: 70004 the first load (shows the loading layout), 70001 a pull-down refresh. */
    void loadList(int type);

    /** Shows the float button's counts: position is the index of the last visible row. */
    void updatePosition(int position);
}
