/*
 * Toggles its UpdateNormalView on click, calling collapse when the view's expanded flag is set and
 * expand otherwise.
 */
package core.android.business.viewV2;

import android.view.View;

class UpdateNormalClickListener implements View.OnClickListener {

    final UpdateNormalView view;

    UpdateNormalClickListener(UpdateNormalView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if(view.expanded){
            view.collapse();
        } else {
            view.expand();
        }
    }

}
