package com.dalnevex.shoppingguide.page.brand.presenter;

/**
 * 品牌列表 => Presenter
 */
public interface BrandCategoryPresenter {

    /** Sets up the list and the reload button; runs before the first {@link #loadData(int)}. */
    void init();

    /** Loads the category's brands: 70004 for the first load (with the loading layout), 70001 for a pull-down refresh. */
    void loadData(int type);
}
