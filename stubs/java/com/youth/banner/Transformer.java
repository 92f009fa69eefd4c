// Stand-in for youth Banner 1.4 (not on Maven Central): only the members this app calls, written from its callers.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

/** Page animations for {@link Banner#setBannerAnimation}. The app only uses the plain slide. */
public final class Transformer {
    /** The pager's own slide; moves pages without any extra transform. */
    public static final ViewPager.PageTransformer Default = (page, position) -> { };

    private Transformer() {
    }
}
