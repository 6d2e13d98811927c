package core.android.business.search;

import android.widget.TextView;

import core.android.business.view.VSRankImageView;

/**
 * Views for a hot-ranked suggestion row and the item it shows.
 */
class RankItemHolder {
    public VSRankImageView rankImage;
    public TextView titleView;
    public SearchItem item;
    final SearchSuggestPopup outer;

    RankItemHolder(SearchSuggestPopup dropdownPopup) {
        outer = dropdownPopup;
    }
}
