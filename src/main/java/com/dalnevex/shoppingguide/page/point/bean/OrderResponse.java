package com.dalnevex.shoppingguide.page.point.bean;

/**
 * The order API's answer: its data, null when there is none (an unknown order number).
 */
public class OrderResponse<T> {
    private T data;

    public T getData() {
        return data;
    }
}
