/*
 * Opens a popular item when it is tapped, going through JumpDispatcher with the same source tag
 * and bundle key as PopSearchAdapter.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.os.Bundle;
import android.view.View;

import core.android.business.generic.recycler.adapter.section.OnItemClickListener;
import core.android.business.generic.download.JumpDispatcher;
import core.android.library.data.VSCommonItem;
import core.android.library.statistics.StatisticManager;

class SearchItemClickListener implements OnItemClickListener {

    final SearchActivity_VS activity;

    SearchItemClickListener(SearchActivity_VS activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes popularItems directly, so it must match the list the adapter shows.
        VSCommonItem item = activity.popularItems.get(position);
        String vsFullFrom = StatisticManager.joinPipe(
                "A7",
                "B15"
        );
        // A null entry is skipped, and then the tap does nothing.
        if (item != null) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_vsfullfrom", vsFullFrom);
            JumpDispatcher.dispatch(105, activity, item, bundle);

        }
    }
}
