/*
 * Forwards download state changes to one ProgressDownloadBtn, but only for the id matching the
 * objid of the VSCommonItem in the button's tag_info tag.
 */
package core.android.business.view.downloadbtn;

import core.android.business.ResourceIds;
import core.android.library.data.VSCommonItem;
import core.android.library.download.manager.DownloadObserver;

class ProgressDownloadListener implements DownloadObserver
{
	final ProgressDownloadBtn button;
	ProgressDownloadListener(ProgressDownloadBtn b){
		button=b;
	}
	@Override
	public void onStateChanged(String id, int state) {
		// A missing tag, a tag of another type or a null id throws, and the catch drops that
		// event.
		try{
			VSCommonItem item = (VSCommonItem) button.getTag(ResourceIds.tag_info);
			if(id.equals(item.objid)){
				button.updateState(state);
			}
		}
		catch(Exception ignored)
		{
		}
	}	
}
