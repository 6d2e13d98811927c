/*
 * Relays download state changes to the popup's current suggestion holder and updates its download
 * button.
 */
package core.android.business.search;

import core.android.library.download.manager.DownloadObserver;

class DownloadProgressListener implements DownloadObserver {
    final SearchSuggestPopup popup;

    DownloadProgressListener(SearchSuggestPopup dropdownPopup) {
        popup = dropdownPopup;
    }

    @Override
    public void onStateChanged(String downloadId, int state) {
        // The update happens only when a holder and item exist and downloadId equals the item's
        // objid. downloadId must not be null.
        if (popup.holder != null && popup.holder.item != null && downloadId.equals(popup.holder.item.objid)) {
            popup.holder.downloadButton.updateState(state);
        }
    }

}
