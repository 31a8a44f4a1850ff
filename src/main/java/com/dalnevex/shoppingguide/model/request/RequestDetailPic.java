/*
 * Request object carrying a single item number id as a String, with its getter and setter.
 */
package com.dalnevex.shoppingguide.model.request;

public class RequestDetailPic {

    String item_num_id;

    public String getItem_num_id() {
        return item_num_id;
    }

    public void setItem_num_id(String item_num_id) {
        this.item_num_id = item_num_id;
    }
}
