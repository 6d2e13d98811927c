/*
 * Removes list entries that would render as empty rows, and hides css 2011 screenshot entries when
 * the SHOWAPPSCREENSHOT preference is on and a network is available. Entries with css 1003 or 2014
 * are dropped when item is null.
 */
package core.android.business.listhandler;

import android.content.Context;

import core.android.business.preference.VSPref;
import core.android.library.data.VSCommonItem;
import core.android.library.data.VSListData;
import core.android.library.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotFilterHandler implements VSListData.PostHandler {
	private Context context;

	public ScreenshotFilterHandler(Context context){
		this.context = context;
	}

	@Override
	public void onPostHandle(VSListData data) {
		removeHiddenItems(data.list);
	}

	private void removeHiddenItems(List<?> list){
		List<VSCommonItem> removeItems = new ArrayList<VSCommonItem>();
		for(int i = 0; i < list.size(); ++i){
			VSCommonItem item = (VSCommonItem)list.get(i);
			if(2011 == item.css) {
				if (null == item.item) {
					removeItems.add(item);
					continue;
				}

				// A 2011 entry with sub items is removed only when both the preference check and
				// the network check pass.
				if (VSPref.getBoolean(context, "SHOWAPPSCREENSHOT")
						&& NetworkUtil.isNetworkAvailable(context)) {
					removeItems.add(item);
				}
			} else {
				if (1003 == item.css) {
					if(null == item.item) {
						removeItems.add(item);
					}
				} else if(2014 == item.css) {
					if (null == item.item) {
						removeItems.add(item);
					} else {
						// A 2014 entry with three or fewer sub items is kept but retagged 1003.
						if (null != item.item && item.item.length <= 3) {
							item.css = 1003;
						}
					}
				} else if(2014 == item.css) {
					if (null == item.item) {
						removeItems.add(item);
					}
				}
			}
		}

		for(VSCommonItem item : removeItems){
			list.remove(item);
		}
	}

}
