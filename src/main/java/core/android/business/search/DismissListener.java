package core.android.business.search;

import android.widget.PopupWindow;

import core.android.library.bus.BusManager;

/**
 * Unregisters the popup from the bus when it is dismissed.
 */
class DismissListener implements PopupWindow.OnDismissListener {
    final SearchSuggestPopup popup;

    DismissListener(SearchSuggestPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        BusManager.getInstance().unregister(popup);
    }
}
