/*
 * A LitePal-backed record of one user: profile fields, a login flag and Alipay binding details.
 * Each is reached through a plain getter and setter with no checks, so any value, null strings
 * included, is stored exactly as given.
 */
package com.dalnevex.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

/**
 * 用户信息
 */

public class User_Info extends DataSupport {
    private String u_id;
    private String u_nickname;//用户昵称
    private String u_pic;//用户头像
    private String u_phone;//用户手机号码
    /**
     * Kept as an int alongside u_gender_str; nothing here keeps the two in step, so callers must
     * set both.
     */
    private int u_gender;//用户性别
    /**
     * Exposed as the bean property "login" through isLogin and setLogin, not through getIsLogin.
     */
    private boolean isLogin;//登录态
    private String u_gender_str;
    /**
     * Plain int holders; nothing here limits which values they take.
     */
    private int tb_auth;
    private int alipay_bind;
    /**
     * Account and name are set separately from alipay_bind; nothing ties them together or requires
     * them when the bind value changes.
     */
    private String alipay_account;
    private String alipay_name;

    public String getU_gender_str() {
        return u_gender_str;
    }

    public void setU_gender_str(String u_gender_str) {
        this.u_gender_str = u_gender_str;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public int getAlipay_bind() {
        return alipay_bind;
    }

    public void setAlipay_bind(int alipay_bind) {
        this.alipay_bind = alipay_bind;
    }

    public int getTb_auth() {
        return tb_auth;
    }

    public void setTb_auth(int tb_auth) {
        this.tb_auth = tb_auth;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getU_phone() {
        return u_phone;
    }

    public void setU_phone(String u_phone) {
        this.u_phone = u_phone;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    public String getU_pic() {
        return u_pic;
    }

    public void setU_pic(String u_pic) {
        this.u_pic = u_pic;
    }

    public int getU_gender() {
        return u_gender;
    }

    public void setU_gender(int u_gender) {
        this.u_gender = u_gender;
    }
}
