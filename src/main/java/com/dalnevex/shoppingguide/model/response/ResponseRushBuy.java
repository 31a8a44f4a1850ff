package com.dalnevex.shoppingguide.model.response;

/**
 * 抢购接口的应答: its data (the rounds, or a round's goods).
 */
public class ResponseRushBuy<T> {
    private T data;

    public T getData() {
        return data;
    }
}
