/*
 * On click, passes the captured item, cast to VSCommonItem, to JumpDispatcher.dispatch with code
 * 301 and the clicked view's context.
 */
package core.android.business.viewV2;

import android.view.View;

import core.android.business.generic.download.JumpDispatcher;
import core.android.library.data.VSCommonItem;

class CollectClickListener implements View.OnClickListener {

    final Object item;
    final CategoryCardView owner;

    CollectClickListener(CategoryCardView owner, Object item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        JumpDispatcher.dispatch(301,
                v.getContext(), (VSCommonItem) item, null);
    }

}
