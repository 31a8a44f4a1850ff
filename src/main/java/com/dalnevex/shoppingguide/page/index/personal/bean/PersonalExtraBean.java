/*
 * Holds the personal/extra answer that IndexPersonalCenterPresenterImpl shows in the points block.
 */
package com.dalnevex.shoppingguide.page.index.personal.bean;

import com.dalnevex.shoppingguide.model.JumpBean;

/**
 * 个人中心积分信息: the user's points, estimated earnings of today and this month, whether the user
 * has signed in today, and the jumps of the rules, withdraw and store entries.
 */
public class PersonalExtraBean {
    private int point;
    /**
     * Kept as text and put into the estimate string resources as it comes, without parsing.
     */
    private String estimate_today;
    private String estimate_month;
    /**
     * Decides which one shows: the signed text or the not-signed layout.
     */
    private boolean signed;
    private JumpBean rules;
    private JumpBean withdraw;
    private JumpBean store;

    public int getPoint() {
        return point;
    }

    public String getEstimate_today() {
        return estimate_today;
    }

    public String getEstimate_month() {
        return estimate_month;
    }

    public boolean isSigned() {
        return signed;
    }

    public JumpBean getRules() {
        return rules;
    }

    public JumpBean getWithdraw() {
        return withdraw;
    }

    public JumpBean getStore() {
        return store;
    }
}
