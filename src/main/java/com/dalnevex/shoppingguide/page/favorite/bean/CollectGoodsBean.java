package com.dalnevex.shoppingguide.page.favorite.bean;

import com.dalnevex.shoppingguide.model.GoodsBean;

/**
 * 收藏的商品: invalid ones (off the shelf) can no longer be bought.
 */
public class CollectGoodsBean extends GoodsBean {
    /**
     * CollectPresenterImpl puts valid goods in the list and counts the rest in the invalid bar.
     */
    private boolean valid;

    public boolean isValid() {
        return valid;
    }
}
