/*
 * Keeps a gallery's dot indicator and auto-scroll flag in step with its ViewPager. A selected
 * position is reduced modulo the adapter's data size to pick the dot, and the scheduling flag that
 * the auto-scroll handler checks tracks the scroll state.
 */
package core.android.business.viewV2;

import android.support.v4.view.ViewPager;

class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {

    final BestGalleryView gallery;

    GalleryPageChangeListener(BestGalleryView gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onPageSelected(int position) {
        // With 3 items, position 8 selects dot 2; an empty adapter selects dot 0 instead of
        // dividing by zero.
        int index = gallery.adapter.getDataSize() == 0 ? 0 : position % (gallery.adapter.getDataSize());
        gallery.setCurrentDot(index, gallery.itemCount);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Auto-scroll is allowed only while the pager is idle; any other state pauses it.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            gallery.scheduling = true;
        } else {
            gallery.scheduling = false;
        }
    }

}
