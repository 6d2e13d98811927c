package android.support.v4.view;

import android.content.Context;

/**
 * ViewPager whose page changes made from code (setCurrentItem(item, true), as the galleries'
 * auto-advance does) glide at the pager's slowest settle time instead of snapping over in 100 to
 * 200 ms. It sits in ViewPager's package to override the package-private smoothScrollTo.
 */
public class SmoothViewPager extends ViewPager {

    /**
     * Only the Context constructor exists, so this pager cannot be inflated from an XML layout.
     */
    public SmoothViewPager(Context context) {
        super(context);
    }

    /**
     * A fling passes its own velocity; a change from code passes 0. ViewPager turns a velocity of
     * 1 px/s into its longest settle time, 600 ms.
     */
    @Override
    void smoothScrollTo(int x, int y, int velocity) {
        // Any nonzero velocity passes through unchanged, so swipes keep their usual settle time.
        super.smoothScrollTo(x, y, velocity == 0 ? 1 : velocity);
    }
}
