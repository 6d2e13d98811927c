/*
 * Holds the views of one app suggestion row and its SearchItem. DownloadProgressListener matches
 * download ids against item.objid and updates downloadButton through the popup's holder field.
 */
package core.android.business.search;

import android.widget.TextView;

import core.android.business.view.VSRankImageView;
import core.android.business.view.VSRatingBar;
import core.android.business.view.downloadbtn.CircleDownloadBtn;

public class SuggestItemHolder {
    public VSRankImageView rankImage;
    public TextView titleView;
    public TextView categoryView;
    public VSRatingBar ratingBar;
    public TextView sizeView;
    public CircleDownloadBtn downloadButton;
    public SearchItem item;
    final SearchSuggestPopup outer;

    public SuggestItemHolder(SearchSuggestPopup dropdownPopup) {
        outer = dropdownPopup;
    }

}
