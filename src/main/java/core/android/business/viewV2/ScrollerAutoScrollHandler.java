/*
 * Advances a ScrollerView every three seconds while holding it only weakly, so this handler alone
 * does not keep the view alive.
 */
package core.android.business.viewV2;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ScrollerAutoScrollHandler extends Handler {
    private WeakReference<ScrollerView> scrollerRef;

    public ScrollerAutoScrollHandler(ScrollerView scrollerView){
        scrollerRef = new WeakReference<ScrollerView>(scrollerView);
    }

    @Override
    public void handleMessage(Message msg) {
        try{
            scrollerRef.get().scrollNext();

            // Clearing pending messages before posting keeps a single tick queued.
            this.removeMessages(0);
            this.sendEmptyMessageDelayed(0, 3 * 1000);
        } catch (NullPointerException e){
            //如果Handler上持有的对象被销毁了，那就啥也不干咯
        }
    }
}
