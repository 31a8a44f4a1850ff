/*
 * Read-only push target: with no setters or constructor, its fields are filled by deserialization,
 * and Serializable lets it travel as an Intent extra.
 */
package com.dalnevex.shoppingguide.aapush.bean;

import java.io.Serializable;

/**
 * 推送数据: what a push opens, by type (6: the web page at url; 13: the first home page).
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
