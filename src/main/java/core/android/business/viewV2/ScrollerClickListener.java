/*
 * Forwards a tap on one scroller page to the scroller's item listener along with this page's item.
 * The view argument is passed as null, and nothing happens without a listener.
 */
package core.android.business.viewV2;

import android.view.View;

import core.android.library.data.VSCommonItem;

class ScrollerClickListener implements View.OnClickListener {
    final ScrollerView scroller;
    final VSCommonItem item;

    ScrollerClickListener(ScrollerView scrollerView, VSCommonItem item) {
        scroller = scrollerView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (scroller.clickListener != null) {
            scroller.clickListener.onItemClick(null, item);
        }
    }
}
