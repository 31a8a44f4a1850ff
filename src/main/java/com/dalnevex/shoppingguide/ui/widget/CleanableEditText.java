/*
 * Turns a tap on the right compound drawable into clearing the text; every other touch gets the
 * normal EditText handling.
 */
package com.dalnevex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText whose right drawable (android:drawableRight) is a clear icon: tapping it empties the text.
 */
public class CleanableEditText extends EditText {

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable; it is null when none is set, and then the clearing never
        // happens.
        Drawable clear = getCompoundDrawables()[2];
        // Only the lifting finger counts, and only within the icon's width of the right padding
        // edge: width 300, padding 10 and icon 40 clear from x 250 up.
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
