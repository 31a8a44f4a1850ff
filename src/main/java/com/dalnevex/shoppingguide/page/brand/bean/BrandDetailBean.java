/*
 * Answer of brand/detail; BrandDetailPresenterImpl shows the brand as the list's only brand row,
 * with the goods below it.
 */
package com.dalnevex.shoppingguide.page.brand.bean;

import com.dalnevex.shoppingguide.model.GoodsBean;
import com.dalnevex.shoppingguide.page.brand.model.BrandListItem;

import java.util.List;

/**
 * 品牌详情: the brand's header row and its goods.
 */
public class BrandDetailBean {
    private BrandListItem brand;
    private List<GoodsBean> goods;

    public BrandListItem getBrand() {
        return brand;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }
}
