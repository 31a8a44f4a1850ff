/*
 * Writes push states to the log through one static method and keeps no state.
 */
package com.dalnevex.shoppingguide.core.push;

import com.dalnevex.shoppingguide.util.log.LogUtil;

/**
 * Push statistics. There is no analytics service, so each record is written to the log.
 */
public class PushStatistics {

    /** Records a push state ("-1": the page that shows pushes is gone). */
    public static void record(String state) {
        // The state follows a "push:" prefix, so the state "-1" is logged as "push:-1".
        LogUtil.i("push:" + state);
    }
}
