/*
 * Holds one item of a level-2 category page. CategoryLevel2Fragment uses item_type to pick the
 * row's layout and width, and it turns jump_type, jump_value and title into a JumpBean when the
 * row is tapped. It is Serializable so that it can travel in the fragment's arguments.
 */
package com.dalnevex.shoppingguide.page.index.category.bean;

import java.io.Serializable;

/**
 * 分类第二层的一项: item_type 4 is the page's title, 2 its banner, 1 a sub-class; each has a jump.
 */
public class CategoryLevel2 implements Serializable {
    /**
     * Set here but never read in the shown code.
     */
    private int parentPosition;
    private String c_id;
    private int item_type;
    private String title;
    private String pic;
    private int jump_type;
    private String jump_value;

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    /**
     * Any type other than 4, 2 or 1 gets the sub-class layout, but it takes a full row.
     */
    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }
}
