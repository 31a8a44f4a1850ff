// Replacement for ConvenientBanner's item-click listener (the library is not served): see README.
package com.bigkoo.convenientbanner.listener;

/** Told which data item of a banner was tapped. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
