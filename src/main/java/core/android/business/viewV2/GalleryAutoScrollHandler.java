/*
 * Drives a gallery's auto-advance. Each message 0 re-posts itself every 3000 ms, and when the
 * pager is idle and 3000 ms have passed since lastScrollTime, it moves to the next page.
 */
package core.android.business.viewV2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class GalleryAutoScrollHandler extends Handler {

    final GalleryView gallery;
    GalleryAutoScrollHandler(GalleryView view, Looper looper){
        super(looper);
        gallery = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                gallery.autoPlayHandler.removeMessages(0);

                // While the pager is not idle, only the timer is renewed and the page stays put.
                if(!gallery.idle){
                    this.sendEmptyMessageDelayed(0, 3000);
                } else {
                    long curTime = System.currentTimeMillis();
                    if(curTime - gallery.lastScrollTime >= 3000){
                        if(gallery.adapter.getCount()>0){
                            // Wraps around: with four pages and page 3 showing, (3 + 1) % 4 gives
                            // 0.
                            int i = (gallery.viewPager.getCurrentItem() + 1) % gallery.adapter.getCount();
                            gallery.viewPager.setCurrentItem(i, true);
                        }
                    }
                    gallery.lastScrollTime = curTime;
                    this.sendEmptyMessageDelayed(0, 3000);
                }
                break;
        }
    }
}
