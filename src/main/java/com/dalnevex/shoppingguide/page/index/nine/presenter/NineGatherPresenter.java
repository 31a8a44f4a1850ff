package com.dalnevex.shoppingguide.page.index.nine.presenter;

/**
 * 9.9 商品列表 presenter.
 */
public interface NineGatherPresenter {
    /** Reads the page tag and sets up the list, its float button and the reload button. */
    void prepare();

    /** Loads the goods of the tag: 70002 the first load (loading layout shown), 70001 pull-down. */
    void loadData(int type);
}
