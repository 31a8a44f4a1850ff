/*
 * One grid cell of the personal center: ToolAdapter shows its icon and name, and a tap passes its
 * jump to GlobalJumpHelper.
 */
package com.dalnevex.shoppingguide.page.index.personal.bean;

import com.dalnevex.shoppingguide.model.JumpBean;

/**
 * 个人中心工具格: a cell's icon, name and the jump it opens.
 */
public class PersonalToolBean {
    private String icon;
    private String name;
    private JumpBean jump;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public JumpBean getJump() {
        return jump;
    }
}
