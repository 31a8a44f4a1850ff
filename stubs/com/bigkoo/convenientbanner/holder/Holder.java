// Replacement for ConvenientBanner's page holder (the library is not served): see README.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes the view of one banner page and fills it with that page's data. */
public interface Holder<T> {
    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
