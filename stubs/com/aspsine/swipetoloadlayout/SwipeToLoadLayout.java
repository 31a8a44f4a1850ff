// Replacement for SwipeToLoadLayout (the library is not served): see README. A pull-to-refresh
// frame around its child with the id swipe_target.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling child. A pull down while that child is at its top and no refresh is running
 * is taken by this layout (its OnTouchListener sees it); while refresh is enabled it moves the child
 * down, and letting go past {@link #getRefreshDistance()} starts a refresh and calls the
 * {@link OnRefreshListener}. {@code setRefreshing(false)} ends it.
 */
public class SwipeToLoadLayout extends FrameLayout {
    private OnRefreshListener onRefreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true starts a refresh as if the user had pulled; false ends the running one. */
    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (!refreshing) {
            moveTarget(0);
        } else if (start && onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    /** How far, in pixels, the content has to be pulled down to refresh. */
    public int getRefreshDistance() {
        return (int) (64 * getResources().getDisplayMetrics().density);
    }

    private View target() {
        View target = findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
        return target != null ? target : (getChildCount() > 0 ? getChildAt(0) : null);
    }

    private boolean canPull() {
        View target = target();
        return !refreshing && target != null && !target.canScrollVertically(-1);
    }

    private void moveTarget(float offset) {
        View target = target();
        if (target != null) {
            target.setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && event.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && event.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                }
                if (dragging && refreshEnabled) {
                    moveTarget(Math.max(0, (event.getY() - downY) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean pulledFar = dragging && refreshEnabled && (event.getY() - downY) / 2 >= getRefreshDistance();
                dragging = false;
                if (pulledFar) {
                    setRefreshing(true);
                } else {
                    moveTarget(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                moveTarget(0);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
