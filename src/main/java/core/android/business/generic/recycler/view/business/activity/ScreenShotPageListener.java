package core.android.business.generic.recycler.view.business.activity;

import android.support.v4.view.ViewPager;

/**
 * Page listener that passes page state changes to the screenshot indicator along with the fixed
 * position given at construction.
 */
class ScreenShotPageListener implements ViewPager.OnPageChangeListener {

    final ScreenShotActivity activity;
    final int position;

    ScreenShotPageListener(ScreenShotActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onPageSelected(int state) {
        // The fixed position is passed along, not the page currently shown.
        activity.setCurrentIndicator(state, position);
    }

    @Override
    public void onPageScrolled(int position, float offset, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

}
