/*
 * Formats page views and page events as text lines and sends them to LogUtil at the info level.
 */
package com.dalnevex.shoppingguide.util.statistics;

import android.content.Context;

import com.dalnevex.shoppingguide.util.log.LogUtil;

/**
 * Page statistics. There is no analytics service, so each record is written to the log.
 */
public class PageStatistics {

    /** A page (by name; "" for the page's own) was shown. */
    public static void recordPageView(Context context, String pageName) {
        LogUtil.i("page_view:" + pageName);
    }

    /** An event on a page, e.g. a tab at a position was shown. */
    public static void trackPageEvent(Context context, String eventId, String category, String label, String value) {
        // The fields are joined by |: the ids a, b, c and d give page_event:a|b|c|d, and a null
        // field shows as null.
        LogUtil.i("page_event:" + eventId + "|" + category + "|" + label + "|" + value);
    }
}
