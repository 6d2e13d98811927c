package core.android.business.search;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Suggestion row with icon, title and badge; popup duplicates the popup reference kept by the
 * base class.
 */
class ImageTextViewHolder extends BaseViewHolder {
    public ImageView icon;
    public TextView title;
    public ImageView badge;
    final SearchSuggestPopup popup;

    ImageTextViewHolder(SearchSuggestPopup dropdownPopup) {
        super(dropdownPopup);
        this.popup = dropdownPopup;
    }

}
