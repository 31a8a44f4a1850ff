/*
 * One rush-buy round from ddq/rounds, filled by Gson through its field names; Serializable, so it
 * can be put into a Bundle.
 */
package com.dalnevex.shoppingguide.model;

import java.io.Serializable;

/**
 * 抢购场次: the round's key (sent to fetch its goods), the text its indicator shows, and its status
 * (1 = the round now on sale).
 */
public class RushBuyRoundBean implements Serializable {
    private String round;
    private String round_show;
    private int status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
