/*
 * Keeps the gallery's idle flag in step with the pager's scroll state, and the auto-scroll handler
 * checks that flag before advancing. Page selection and scroll offsets are ignored.
 */
package core.android.business.viewV2;

import android.support.v4.view.ViewPager;

class GalleryPageListener implements ViewPager.OnPageChangeListener {
    final GalleryView gallery;

    GalleryPageListener(GalleryView galleryView) {
        gallery = galleryView;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int scrollState) {
        // Any state but idle blocks auto-scroll.
        if(scrollState == ViewPager.SCROLL_STATE_IDLE){
            gallery.idle = true;
        } else {
            gallery.idle = false;
        }
    }
}
