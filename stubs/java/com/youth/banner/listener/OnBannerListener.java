// Stand-in for youth Banner 1.4 (not on Maven Central): only the members this app calls, written from its callers.
package com.youth.banner.listener;

/** Told which page of a banner was tapped; position indexes the list given to setImages. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
