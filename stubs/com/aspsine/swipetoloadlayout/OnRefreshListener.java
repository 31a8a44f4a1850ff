// Replacement for SwipeToLoadLayout's refresh listener (the library is not served): see README.
package com.aspsine.swipetoloadlayout;

/** Told when the user pulls a {@link SwipeToLoadLayout} down far enough to refresh. */
public interface OnRefreshListener {
    void onRefresh();
}
