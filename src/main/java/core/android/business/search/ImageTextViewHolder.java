package core.android.business.search;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Suggestion row with icon, title and badge; outer2 duplicates the popup reference kept by the
 * base class.
 */
class ImageTextViewHolder extends BaseViewHolder {
    public ImageView icon;
    public TextView title;
    public ImageView badge;
    final SearchSuggestPopup outer2;

    ImageTextViewHolder(SearchSuggestPopup dropdownPopup) {
        super(dropdownPopup);
        this.outer2 = dropdownPopup;
    }

}
