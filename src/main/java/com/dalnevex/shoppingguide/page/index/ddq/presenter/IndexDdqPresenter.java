package com.dalnevex.shoppingguide.page.index.ddq.presenter;

/**
 * 抢购页 presenter.
 */
public interface IndexDdqPresenter {

    /** Loads the rounds and shows one indicator and one list page per round. */
    void loadPages();
}
