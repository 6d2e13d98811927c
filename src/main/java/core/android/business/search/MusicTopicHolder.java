package core.android.business.search;

import android.widget.TextView;

import core.android.business.view.VSRankImageView;

/**
 * Views for a ringtone ("musics") topic row and the item it shows.
 */
class MusicTopicHolder {
    public VSRankImageView rankImage;
    public TextView titleView;
    public SearchItem item;
    /**
     * The popup this holder belongs to; fixed at construction.
     */
    final SearchSuggestPopup outer;

    MusicTopicHolder(SearchSuggestPopup dropdownPopup) {
        outer = dropdownPopup;
    }
}
