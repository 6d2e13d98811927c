package core.android.business.generic.recycler.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Forwards message 291 to the owning HomePresenter as a search-hint rotation tick.
 */
class AutoScrollHandler extends Handler {
    final HomePresenter owner;

    /**
     * Messages are handled on the given looper's thread, so scheduleAutoScroll runs there.
     */
    AutoScrollHandler(HomePresenter presenter, Looper looper) {
        super(looper);
        this.owner = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other code are ignored.
        switch (msg.what) {
            // search-hint rotation tick
            case 291: {
                owner.scheduleAutoScroll();
                break;
            }
        }
    }
}
