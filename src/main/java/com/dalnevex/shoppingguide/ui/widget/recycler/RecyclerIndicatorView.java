/*
 * Builds its own horizontal LinearLayoutManager and adapter in the constructor. The adapter reads
 * the titles and currentItem fields directly, so setTitles and setCurrentItem only change those
 * fields and ask for a full rebind. A tap reports its position but does not move the highlight;
 * the listener must call setCurrentItem for that.
 */
package com.dalnevex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.util.common.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of indicators, one per title; the selected one is highlighted and kept in view.
 * Tapping an indicator tells the {@link OnIndicatorClickListener}.
 */
public class RecyclerIndicatorView extends RecyclerView {

    /** Told the position of a tapped indicator. */
    public interface OnIndicatorClickListener {
        void onIndicatorClick(int position);
    }

    /**
     * A private copy filled by setTitles, so later changes to the caller's list do not show.
     */
    private final List<String> titles = new ArrayList<>();
    /**
     * Starts at 0, so the first indicator is highlighted until setCurrentItem is called; a value
     * outside the titles highlights none.
     */
    private int currentItem;
    private OnIndicatorClickListener listener;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                // Each indicator is a fixed 80 dp wide, converted with the system density, and as
                // tall as the row.
                tv.setLayoutParams(new LayoutParams(DensityUtil.dpToPx(80), ViewGroup.LayoutParams.MATCH_PARENT));
                tv.setGravity(Gravity.CENTER);
                // ViewHolder is abstract, hence the empty anonymous subclass.
                return new ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                TextView tv = (TextView) holder.itemView;
                boolean selected = position == currentItem;
                tv.setText(titles.get(position));
                tv.setSelected(selected);
                tv.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.color_white : R.color.color_white_70));
                // Sizes are in sp: 16 for the selected indicator and 14 for the others.
                tv.setTextSize(selected ? 16 : 14);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The holder's adapter position is read at tap time, not at bind time,
                            // so it follows moved items; it can be RecyclerView.NO_POSITION while
                            // an update is pending.
                            listener.onIndicatorClick(holder.getAdapterPosition());
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return titles.size();
            }
        });
    }

    /** Shows one indicator per title. */
    public void setTitles(List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        getAdapter().notifyDataSetChanged();
    }

    /** Selects the indicator at position and scrolls it into view. */
    public void setCurrentItem(int position) {
        currentItem = position;
        getAdapter().notifyDataSetChanged();
        // Only brings the item into view; it is not centred.
        scrollToPosition(position);
    }

    public void setOnIndicatorClickListener(OnIndicatorClickListener listener) {
        this.listener = listener;
    }
}
