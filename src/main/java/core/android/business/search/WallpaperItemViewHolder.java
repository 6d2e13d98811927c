package core.android.business.search;

import android.widget.ImageView;

/**
 * Row views for a wallpaper result row: the left and the right wallpaper.
 */
class WallpaperItemViewHolder extends ResultViewHolder {
    ImageView rightImage;
    ImageView leftImage;
    /**
     * The adapter that created this holder; fixed once set.
     */
    final SearchResultAdapter outer;

    WallpaperItemViewHolder(SearchResultAdapter outer) {
        this.outer = outer;
    }

}
