// Replacement for ConvenientBanner (the library is not served): see README. A ViewPager that shows
// one page per data item, built by a holder creator.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of pages, one per data item. With {@link #setCanLoop(boolean)} true, paging goes on past
 * the last page to the first and back: the pager then holds many rounds of the data's pages, and
 * a position maps to the data item at position modulo the data size.
 */
public class ConvenientBanner<T> extends FrameLayout {
    /** How many rounds of the data a looping banner holds on each side of its start. */
    private static final int LOOP_ROUNDS = 100;

    private final ViewPager viewPager;
    private final List<T> data = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    /**
     * Starts false, so this banner loops only after setCanLoop(true); ConvenientBanner itself
     * loops by default.
     */
    private boolean canLoop;
    private OnItemClickListener onItemClickListener;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows one page per item of {@code data}, each made by a holder from {@code creator}. */
    public ConvenientBanner<T> setPages(CBViewHolderCreator creator, List<T> data) {
        holderCreator = creator;
        this.data.clear();
        this.data.addAll(data);
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setCurrentItem(startPosition(), false);
        return this;
    }

    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        if (this.canLoop != canLoop) {
            int current = getCurrentItem();
            this.canLoop = canLoop;
            if (viewPager.getAdapter() != null) {
                viewPager.getAdapter().notifyDataSetChanged();
                viewPager.setCurrentItem(startPosition() + current, false);
            }
        }
        return this;
    }

    /** Stops automatic paging; this banner pages only when swiped, so there is nothing running. */
    public void stopTurning() {
    }

    public ConvenientBanner<T> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(listener);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    /** The index, in the data, of the page shown. */
    public int getCurrentItem() {
        return data.isEmpty() ? 0 : viewPager.getCurrentItem() % data.size();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private int startPosition() {
        return canLoop ? LOOP_ROUNDS * data.size() : 0;
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return canLoop ? 2 * LOOP_ROUNDS * data.size() : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % data.size();
            Holder<T> holder = holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.updateUI(getContext(), index, data.get(index));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
