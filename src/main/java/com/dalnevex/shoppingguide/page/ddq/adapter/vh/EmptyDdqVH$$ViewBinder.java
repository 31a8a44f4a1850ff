/*
 * Wires the three empty-page views into an EmptyDdqVH: bind looks each one up by its resource id
 * in the given source and stores it in the holder's matching field, and unbind clears those fields
 * again, so bind has to run before the holder touches any of them.
 */
package com.dalnevex.shoppingguide.page.ddq.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app703638.R;

public class EmptyDdqVH$$ViewBinder<T extends EmptyDdqVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required; the quoted field text goes into the error ButterKnife raises when
        // the id is absent from the source layout.
        view = finder.findRequiredView(source, R.id.relative_empty_base, "field 'relative_empty_base'");
        target.relative_empty_base = finder.castView(view, R.id.relative_empty_base, "field 'relative_empty_base'");
        view = finder.findRequiredView(source, R.id.img_empty_reminder, "field 'img_empty_reminder'");
        target.img_empty_reminder = finder.castView(view, R.id.img_empty_reminder, "field 'img_empty_reminder'");
        view = finder.findRequiredView(source, R.id.tv_empty_reminder, "field 'tv_empty_reminder'");
        target.tv_empty_reminder = finder.castView(view, R.id.tv_empty_reminder, "field 'tv_empty_reminder'");
    }

    /**
     * Nulling the fields drops the holder's references to the views once they are no longer in
     * use.
     */
    @Override
    public void unbind(T target) {
        target.relative_empty_base = null;
        target.img_empty_reminder = null;
        target.tv_empty_reminder = null;
    }
}
