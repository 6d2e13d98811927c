package core.android.business.search;

import android.widget.ImageView;

/**
 * Row views for an image result: picture and icon.
 */
class ImageItemViewHolder extends ResultViewHolder {
    ImageView pictureView;
    ImageView iconView;
    final SearchResultAdapter outer;

    ImageItemViewHolder(SearchResultAdapter outer) {
        this.outer = outer;
    }

}
