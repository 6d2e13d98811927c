package core.android.business.search;

import android.widget.TextView;

import core.android.business.view.VSRankImageView;

/**
 * Views for a search-history row and the item it shows.
 */
class HistoryItemHolder {
    public VSRankImageView rankImage;
    public TextView titleView;
    public SearchItem item;
    final SearchSuggestPopup outer;

    HistoryItemHolder(SearchSuggestPopup dropdownPopup) {
        outer = dropdownPopup;
    }
}
