/*
 * Drives a gallery's auto-advance through a self-reposting message 0. Each tick clears other
 * queued 0 messages, moves the pager one page forward with wrap-around when scheduling is on, at
 * least 3000ms have passed and pages exist, and then posts the next tick 3000ms later.
 */
package core.android.business.viewV2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class BestGalleryAutoScrollHandler extends Handler {

    final BestGalleryView gallery;

    BestGalleryAutoScrollHandler(BestGalleryView gallery, Looper looper) {
        super(looper);
        this.gallery = gallery;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                gallery.handler.removeMessages(0);
                if (gallery.scheduling) {
                    long curTime = System.currentTimeMillis();
                    if (curTime - gallery.lastTime >= 3000 && gallery.adapter.getCount() > 0) {
                        // With the current page 4 of 5 the next index is (4+1)%5=0, so the pager
                        // wraps back to the first page.
                        int index = (gallery.viewPager.getCurrentItem() + 1) % gallery.adapter.getCount();
                        gallery.viewPager.setCurrentItem(index, true);
                    }
                    // lastTime is refreshed on every scheduled tick, even when no page was
                    // advanced.
                    gallery.lastTime = curTime;
                }
                sendEmptyMessageDelayed(0, 3000);
                break;
            default:
                break;
        }
    }
}
