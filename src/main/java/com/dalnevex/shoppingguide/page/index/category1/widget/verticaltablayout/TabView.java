/*
 * A checkable tab view whose background and title colours follow its checked state, toggled
 * through the overrides of the base item view.
 */
package com.dalnevex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.page.index.category2.widget.verticaltablayout.VerticalTabItemView;

/**
 * One tab of a {@link VerticalTabLayout}: its title, white and in the theme colour when checked.
 */
public class TabView extends VerticalTabItemView {
    /**
     * Fills the whole tab and centres its text, so the tab height set by the layout is the touch
     * area.
     */
    private final TextView titleView;
    private boolean checked;

    public TabView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Runs the colour change once so a new tab never shows the base view's default look.
        setChecked(false);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // The checked tab takes white behind theme-coloured text. Unchecked tabs use the
        // background and text colours.
        setBackgroundColor(getResources().getColor(checked ? R.color.color_white : R.color.color_background));
        titleView.setTextColor(getResources().getColor(checked ? R.color.color_theme : R.color.color_text));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
