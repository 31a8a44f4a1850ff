package com.dalnevex.shoppingguide.page.favorite.presenter;

/**
 * 收藏页: loads the logged-in user's favourites into the page and manages (selects, deletes) them.
 */
public interface CollectPresenter {
    /** Sets up the list and the page's buttons; runs once the views are bound. */
    void initLoad();

    /** Loads the favourites: {@link CollectPresenterImpl#LOAD_FIRST} shows the loading layout, {@link CollectPresenterImpl#LOAD_REFRESH} refreshes. */
    void loadData(int type);
}
