/*
 * On click, builds the same wallpaper VSCommonItem as WallpaperDetailClickListener and records
 * event "E1". It then hands the item to JumpDispatcher with code 108 instead of starting an
 * activity directly.
 */
package core.android.business.search;

import android.os.Bundle;
import android.view.View;

import core.android.business.generic.download.JumpDispatcher;
import core.android.business.generic.recycler.view.business.activity.SearchActivity_VS;
import core.android.library.data.VSCommonItem;
import core.android.library.statistics.StatisticManager;

class WallpaperPreviewClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final SearchResultData item;

    WallpaperPreviewClickListener(SearchResultAdapter adapter, SearchResultData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        VSCommonItem post = new VSCommonItem();
        post.icon = item.smallUrl;
        post.picture = item.mediumUrl;
        post.size = item.size;
        post.download_url = item.download_url;
        post.objid = item.objid;
        post.item_type = 1;
        post.vsfrom = post.vsFullFrom = StatisticManager.joinPipe("A7", SearchActivity_VS.searchUrl, "A4");
        StatisticManager.recordEvent(adapter.context, post.objid, "E1", post.vsfrom);
        // The same source string goes into the stat bundle, so the jump target receives it under
        // "extra_vsfullfrom".
        Bundle stat = new Bundle();
        stat.putString("extra_vsfullfrom", post.vsfrom);
        JumpDispatcher.dispatch(108, adapter.context, post, stat);
    }
}
