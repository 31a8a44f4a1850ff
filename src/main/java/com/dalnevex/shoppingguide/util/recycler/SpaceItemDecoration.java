/*
 * Sets each row's offsets according to the type code; any other code leaves the offsets as
 * RecyclerView passed them in.
 */
package com.dalnevex.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the rows of a vertical list. The type code says which list it is:
 * <ul>
 * <li>10018 (goods list): a gap of size dp between rows;</li>
 * <li>10026 (order list): a 10 dp gap above each card, size dp on its left and right.</li>
 * </ul>
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int type;
    private final int sizePx;
    private final int cardGapPx;

    public SpaceItemDecoration(Context context, int type, int sizeDp) {
        float density = context.getResources().getDisplayMetrics().density;
        this.type = type;
        // The dp sizes become pixels once, rounded: 5 dp at density 3 is 15 px, and the 10 dp card
        // gap is 30 px.
        this.sizePx = Math.round(sizeDp * density);
        this.cardGapPx = Math.round(10 * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (type == 10018) {
            // Position 0 gets no top gap, so the gaps sit only between rows; a view with no
            // adapter position (-1) also gets 0.
            outRect.top = parent.getChildAdapterPosition(view) > 0 ? sizePx : 0;
        } else if (type == 10026) {
            outRect.set(sizePx, cardGapPx, sizePx, 0);
        }
    }
}
