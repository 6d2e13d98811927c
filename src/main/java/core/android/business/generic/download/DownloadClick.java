/*
 * Click handler for ad card views. It first downloads the sub items of the ExpandableItem held in
 * the view's tag_info tag, then runs the base ItemClickListener routing on the same view.
 */
package core.android.business.generic.download;

import android.view.View;

import core.android.business.ResourceIds;
import core.android.business.listhandler.ExpandableItem;
import core.android.library.download.manager.DownloadController;

final class DownloadClick extends ItemClickListener {
    @Override
    public void onClick(View v) {

        ExpandableItem item = (ExpandableItem) v.getTag(ResourceIds.tag_info);
        if (item != null && item.subItems != null) {
            DownloadController.getInstance().download(item.subItems);
        }
        super.onClick(v);
    }
}
