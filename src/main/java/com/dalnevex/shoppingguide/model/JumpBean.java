/*
 * Server jump as Gson reads it; the field names, underscores included, are the JSON keys.
 */
package com.dalnevex.shoppingguide.model;

import java.io.Serializable;

/**
 * 服务端下发的跳转: a jump type that names the screen (see GlobalJumpHelper), the value it opens
 * and a title for it.
 */
public class JumpBean implements Serializable {
    private int jump_type;
    private String jump_value;
    private String jump_title;

    /**
     * Leaves jump_type 0 and the value and title null; the other constructor builds a jump
     * directly in code.
     */
    public JumpBean() {
    }

    public JumpBean(int jump_type, String jump_value, String jump_title) {
        this.jump_type = jump_type;
        this.jump_value = jump_value;
        this.jump_title = jump_title;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public String getJump_title() {
        return jump_title;
    }
}
