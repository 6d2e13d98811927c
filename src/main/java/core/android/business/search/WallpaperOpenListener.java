/*
 * Opens SearchResultActivity with the adapter's keyword and the category string "wallpaper". The
 * keyword is read at click time, so later changes to it are followed.
 */
package core.android.business.search;

import android.view.View;

import core.android.business.generic.recycler.view.business.activity.SearchResultActivity;

class WallpaperOpenListener implements View.OnClickListener {
    final SearchResultAdapter adapter;

    WallpaperOpenListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        SearchResultActivity.start(adapter.context, adapter.keyword, "wallpaper");
    }
}
