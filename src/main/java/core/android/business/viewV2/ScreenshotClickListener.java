/*
 * Records which screenshot was tapped and forwards the tap to the owner's listener. The image
 * view's id is its index, and it is written into the shared item before forwarding so the receiver
 * can read it.
 */
package core.android.business.viewV2;

import android.view.View;

import core.android.library.data.VSCommonItem;

class ScreenshotClickListener implements View.OnClickListener {

    final ScreenshotView owner;
    final VSCommonItem item;

    ScreenshotClickListener(ScreenshotView screenshotView, VSCommonItem data) {
        owner  = screenshotView;
        item = data;
    }

    @Override
    public void onClick(View view) {
        int position = view.getId();
        item.adapter_sub_postion = position;

        if (owner.clickListener != null) {
            owner.clickListener.onClick(view);
        }
    }
}
