package com.dalnevex.shoppingguide.aapush.bean;

import java.io.Serializable;

/**
 * 推送消息带来的跳转: its type and the URL of the page it opens.
 */
public class IntentDataBean implements Serializable {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
