package core.android.business.search;

import android.widget.PopupWindow;

import core.android.library.bus.BusManager;

/**
 * Unregisters itself from the bus, which is a different object from the popup that registered.
 */
class DismissListener implements PopupWindow.OnDismissListener {
    final SearchSuggestPopup popup;

    DismissListener(SearchSuggestPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        BusManager.getInstance().unregister(this);
    }
}
