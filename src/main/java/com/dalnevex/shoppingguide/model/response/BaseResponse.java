/*
 * Common envelope of API answers; Gson fills data with the type T named in ApiClient's return
 * types, such as List<GoodsBean>.
 */
package com.dalnevex.shoppingguide.model.response;

/**
 * 接口通用返回: status 0 is success, and data holds the answer.
 */
public class BaseResponse<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
