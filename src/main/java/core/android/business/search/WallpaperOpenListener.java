package core.android.business.search;

import android.view.View;

import core.android.business.generic.recycler.view.business.activity.SearchResultActivity;

/**
 * Opens the full result page for the current keyword, filtered to wallpapers.
 */
class WallpaperOpenListener implements View.OnClickListener {
    final SearchResultAdapter holder;

    WallpaperOpenListener(SearchResultAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SearchResultActivity.start(holder.context, holder.keyword, "wallpaper");
    }
}
