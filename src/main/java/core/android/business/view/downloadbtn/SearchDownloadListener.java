/*
 * Works like ProgressDownloadListener but for SearchCircleDownloadBtn, and it also stores the new
 * state in the tagged item.
 */
package core.android.business.view.downloadbtn;

import core.android.business.ResourceIds;
import core.android.library.data.VSCommonItem;
import core.android.library.download.manager.DownloadObserver;

class SearchDownloadListener implements DownloadObserver
{
	final SearchCircleDownloadBtn button;
	SearchDownloadListener(SearchCircleDownloadBtn b){
		button=b;
	}
	@Override
	public void onStateChanged(String id, final int state) {
		try{
			VSCommonItem item = (VSCommonItem) button.getTag(ResourceIds.tag_info);
			if(id.equals(item.objid)){
				// Written before the button updates, so the item holds the latest state for any
				// later reader.
				item.downloadState = state;
				button.updateState(state);
			}
		}
		catch(Exception ignored)
		{
		}
	}	
}
