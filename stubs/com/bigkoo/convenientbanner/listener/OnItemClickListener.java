// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written from the app's callers.
package com.bigkoo.convenientbanner.listener;

/** A tap on a banner page; position is the index in the banner's data list. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
