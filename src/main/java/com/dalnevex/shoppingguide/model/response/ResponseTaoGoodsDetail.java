/*
 * Holds a goods-detail reply: top-level api, v and ret fields, plus a nested DataBean with two
 * lists of strings. No field is initialized, so every field, lists included, stays null until it
 * is set.
 */
package com.dalnevex.shoppingguide.model.response;

import java.util.List;

public class ResponseTaoGoodsDetail {

    private DataBean data;
    private String api;
    private String v;
    private List<String> ret;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public List<String> getRet() {
        return ret;
    }

    public void setRet(List<String> ret) {
        this.ret = ret;
    }

    /**
     * Static nested, so instances exist independently of any outer response object and can be
     * built on their own.
     */
    public static class DataBean {
        private List<String> images;
        private List<String> pages;

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<String> getPages() {
            return pages;
        }

        public void setPages(List<String> pages) {
            this.pages = pages;
        }
    }
}
