// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written from the app's callers.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes one page holder (a com.bigkoo.convenientbanner.holder.Holder) per banner page. The type
 * parameter is unbounded because callers also implement it raw as "public Object createHolder()".
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
