/*
 * Click handler that opens a search result's detail through JumpDispatcher with code 105, using
 * the adapter's context.
 */
package core.android.business.search;

import android.os.Bundle;
import android.view.View;

import core.android.business.generic.download.JumpDispatcher;

class AppDetailClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final SearchResultData item;

    AppDetailClickListener(SearchResultAdapter adapter, SearchResultData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Bundle stat = new Bundle();
        // The item's vsfrom value travels in the stat bundle under the full-from key.
        stat.putString("extra_vsfullfrom", item.vsfrom);
        JumpDispatcher.dispatch(105, adapter.context, item, stat);
    }
}
