/*
 * One hot search word from home/hot_words; only its name can be changed after parsing, while
 * assign stays as the server sent it.
 */
package com.dalnevex.shoppingguide.model.db;

/**
 * 热门搜索词; assign 1 marks the word that the search bars recommend.
 */
public class Goods_Search_Hot_New {
    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAssign() {
        return assign;
    }
}
