// Replacement for ConvenientBanner's holder creator (the library is not served): see README.
package com.bigkoo.convenientbanner.holder;

/** Makes a new {@link Holder} for each banner page. */
public interface CBViewHolderCreator {
    Holder createHolder();
}
