/*
 * Shared click handler for list item views. It reads the VSCommonItem from the view's tag_info tag
 * and stamps its vsFullFrom with the session name plus the item path. Download buttons then enter
 * the download flow in ItemViewFactory, and every other view hands the item's jump_css code to
 * JumpDispatcher.
 */
package core.android.business.generic.download;

import android.view.View;

import core.android.business.ResourceIds;
import core.android.business.util.Navigator;
import core.android.business.session.UserSession;
import core.android.business.view.downloadbtn.BaseDownloadBtn;
import core.android.library.data.VSCommonItem;
import core.android.library.download.manager.DownloadStateUtil;
import core.android.library.log.Logger;

import hugo.weaving.DebugLog;

public class ItemClickListener implements View.OnClickListener {
	
    @DebugLog 
	@Override
	public void onClick(View v) {
		try {
			VSCommonItem item = (VSCommonItem) v.getTag(ResourceIds.tag_info);
			if (item != null) {
				item.vsFullFrom = UserSession.getInstance().getName()+ item.getPath();
				Logger.log("JSMITH", "item.vsFullFrom = " + item.vsFullFrom);
			} else {
				// With no tag, this throw lands in the catch below, so the click only prints a
				// stack trace.
				throw new NullPointerException("v.getTag() can not be null!!!");
			}
			if (v instanceof BaseDownloadBtn) {
				int state = DownloadStateUtil.getState(item.downloadState);
				// Branches on item_type, download state and allowToDownload. For example,
				// item_type 1 with state 8 shows the one-time first-download dialog and still
				// starts the download in the same click. A combination that matches no branch does
				// nothing.
				if (item.item_type == 0 && (state == 0 || state == 8) && item.allowToDownload == 0) {
					Navigator.openAppPage(v.getContext(), item.objid);
				} else if ((item.item_type == 0 && item.allowToDownload == 1)
								|| (item.item_type == 1)) {
					if(state == 0 || state == 8) {
						ItemViewFactory.showFirstDownloadDialog(v.getContext());
					}
					ItemViewFactory.startDownload(v.getContext(), item, false);
				} else if (item.item_type == 0 && (state == 0 || state == 8) && item.allowToDownload==2){
					Navigator.openDownloadUrl(v.getContext(), item.download_url);
				}
			} else {
				// Non-button views pass a null bundle, so JumpDispatcher builds the statistics
				// source from the item path.
				JumpDispatcher.dispatch(item.jump_css, v.getContext(), item, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
