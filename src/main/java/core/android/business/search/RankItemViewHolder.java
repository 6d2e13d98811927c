/*
 * ResultViewHolder keeping the views of one ranked search-result row, with rating, size and
 * description beside the rank image, plus the owning SearchResultAdapter.
 */
package core.android.business.search;

import android.widget.LinearLayout;
import android.widget.TextView;

import core.android.business.view.VSRankImageView;
import core.android.business.view.VSRatingBar;

class RankItemViewHolder extends ResultViewHolder {
    VSRankImageView rankImage;
    TextView titleView;
    TextView sizeView;
    TextView descView;
    VSRatingBar ratingBar;
    LinearLayout infoLayout;
    final SearchResultAdapter outer;

    RankItemViewHolder(SearchResultAdapter outer) {
        this.outer = outer;
    }

}
