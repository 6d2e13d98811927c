package core.android.business.search;

import android.widget.TextView;

import core.android.business.view.VSRankImageView;

/**
 * Views for a wallpaper or other topic row and the item it shows.
 */
class TopicItemHolder {
    public VSRankImageView rankImage;
    public TextView titleView;
    public SearchItem item;
    /**
     * The popup this holder belongs to; fixed at construction.
     */
    final SearchSuggestPopup outer;

    TopicItemHolder(SearchSuggestPopup dropdownPopup) {
        outer = dropdownPopup;
    }
}
