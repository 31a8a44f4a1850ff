/*
 * Carries the float ad's picture address, loaded into the float view, and the jump a tap follows.
 */
package com.dalnevex.shoppingguide.page.index.home1.bean;

import com.dalnevex.shoppingguide.model.JumpBean;

/**
 * 首页浮动广告: its picture and the jump that a tap follows.
 */
public class IndexFloatAdBean {
    private String image;
    private JumpBean jump;

    public String getImage() {
        return image;
    }

    public JumpBean getJump() {
        return jump;
    }
}
