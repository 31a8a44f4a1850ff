/*
 * Cuts the list by index into copies of consecutive sublists.
 */
package com.dalnevex.shoppingguide.util.collection.partition;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a list into groups.
 */
public class ListPartitioner {

    /** Consecutive groups of size items, in order; the last group may be shorter. */
    public static <T> List<List<T>> partition(List<T> list, int size) {
        List<List<T>> groups = new ArrayList<>();
        for (int i = 0; i < list.size(); i += size) {
            // 5 items with size 2 give [0,1], [2,3], [4]; the copies detach each group from the
            // subList view. size must be at least 1.
            groups.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return groups;
    }
}
