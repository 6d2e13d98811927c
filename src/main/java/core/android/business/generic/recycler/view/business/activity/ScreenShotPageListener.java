package core.android.business.generic.recycler.view.business.activity;

import android.support.v4.view.ViewPager;

/**
 * Page listener that moves the screenshot indicator to the selected page, out of the page count
 * given at construction.
 */
class ScreenShotPageListener implements ViewPager.OnPageChangeListener {

    final ScreenShotActivity activity;
    final int count;

    ScreenShotPageListener(ScreenShotActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void onPageSelected(int position) {
        activity.setCurrentIndicator(position, count);
    }

    @Override
    public void onPageScrolled(int position, float offset, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

}
