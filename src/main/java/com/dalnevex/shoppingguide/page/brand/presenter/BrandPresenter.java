package com.dalnevex.shoppingguide.page.brand.presenter;

/**
 * 品牌 => Tab页 Presenter
 */
public interface BrandPresenter {

    /** Loads the brand categories into the tabs and the pager. */
    void loadData();
}
