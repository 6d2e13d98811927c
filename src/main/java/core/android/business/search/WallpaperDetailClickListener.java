/*
 * On click, copies a wallpaper search result into a new VSCommonItem of item_type 1. It tags the
 * item with a pipe-joined source of "A7", the current search url and "A4", records event "E1" for
 * its objid, and opens WallpaperDetailActivityV5 with it.
 */
package core.android.business.search;

import android.view.View;

import core.android.business.generic.recycler.view.business.activity.SearchActivity_VS;
import core.android.business.generic.recycler.view.business.activity.WallpaperDetailActivityV5;
import core.android.library.data.VSCommonItem;
import core.android.library.statistics.StatisticManager;

/**
 * item clicked listener
 *
 */
class WallpaperDetailClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final SearchResultData item;

    WallpaperDetailClickListener(SearchResultAdapter adapter, SearchResultData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        VSCommonItem post = new VSCommonItem();
        // The small URL serves as the icon and the medium URL as the picture.
        post.icon = item.smallUrl;
        post.picture = item.mediumUrl;
        post.size = item.size;
        post.download_url = item.download_url;
        post.objid = item.objid;
        post.item_type = 1;
        // vsfrom and vsFullFrom get the same string, and SearchActivity_VS.searchUrl is read at
        // click time.
        post.vsfrom = post.vsFullFrom = StatisticManager.joinPipe("A7", SearchActivity_VS.searchUrl, "A4");
        StatisticManager.recordEvent(adapter.context, post.objid, "E1", post.vsfrom);
        WallpaperDetailActivityV5.start(adapter.context, post);
    }
}
