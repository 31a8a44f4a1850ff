/*
 * Until a drag has started, decides on each move whether the list may take the gesture, by
 * comparing the distance along its scroll axis with the distance across it.
 */
package com.dalnevex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A RecyclerView that takes over a drag only when it goes mostly along the list's own scroll
 * direction, so a vertical list inside a horizontal pager leaves sideways drags to the pager.
 */
public class BetterRecyclerView extends RecyclerView {
    private final int touchSlop;
    private float downX;
    private float downY;

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && getScrollState() != SCROLL_STATE_DRAGGING) {
            float dx = Math.abs(e.getX() - downX);
            float dy = Math.abs(e.getY() - downY);
            // A layout manager must be set before any touch arrives.
            boolean vertical = getLayoutManager().canScrollVertically();
            float along = vertical ? dy : dx;
            float across = vertical ? dx : dy;
            // For example, in a vertical list with a slop of 16, a move of dx 40 and dy 20 is
            // refused because along is less than across; dx 5 and dy 30 goes on to the superclass.
            if (along <= touchSlop || along < across) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
