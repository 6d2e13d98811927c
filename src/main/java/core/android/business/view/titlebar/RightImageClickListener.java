/*
 * Handles clicks on the title bar's right image by passing a fixed jump code, the title bar's
 * context and two null arguments to JumpDispatcher.dispatch.
 */
package core.android.business.view.titlebar;

import android.view.View;

import core.android.business.generic.download.JumpDispatcher;

class RightImageClickListener implements View.OnClickListener {
    RightImageClickListener(TitlebarView titlebar) {
        this.titlebar = titlebar;
    }

    private final TitlebarView titlebar;

    @Override
    public void onClick(View v) {
        JumpDispatcher.dispatch(201, titlebar.getContext(), null, null);

    }
}
