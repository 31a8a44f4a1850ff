package com.dalnevex.shoppingguide.page.index.home1.presenter;

import com.dalnevex.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 Presenter
 */
public class IndexHomePresenter {
    /** 热门搜索词, shared with the other pages' search bars. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
}
