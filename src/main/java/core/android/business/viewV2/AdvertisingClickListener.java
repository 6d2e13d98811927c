package core.android.business.viewV2;

import android.view.View;

import core.android.library.data.VSCommonItem;

/**
 * There is one listener per item, so a view handler shared in the owner still learns which item
 * was tapped.
 */
class AdvertisingClickListener implements View.OnClickListener {

    final VSCommonItem item;
    final AdvertisingView owner;

    AdvertisingClickListener(AdvertisingView owner, VSCommonItem item) {
        this.owner = owner;
        this.item = item;
    }

    /**
     * Forwards every click to the owner, together with the item that was fixed when this listener
     * was built.
     */
    @Override
    public void onClick(View view) {
        owner.handleClick(view, item);
    }

}
