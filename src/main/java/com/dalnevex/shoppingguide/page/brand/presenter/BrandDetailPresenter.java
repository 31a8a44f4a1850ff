package com.dalnevex.shoppingguide.page.brand.presenter;

/**
 * 品牌详情 => Presenter
 */
public interface BrandDetailPresenter {

    /** Sets up the list and the reload button; runs before the first {@link #loadData(int)}. */
    void init();

    /** Loads the brand's header and goods: 70004 for the first load (with the loading layout), 70001 for a pull-down refresh. */
    void loadData(int type);
}
