/*
 * Drops list entries with css 2017 whose item array is null, running as a post-handler over
 * VSListData.list.
 */
package core.android.business.listhandler;

import core.android.library.data.VSCommonItem;
import core.android.library.data.VSListData;

import java.util.ArrayList;
import java.util.List;

public class EmptyPromoFilter implements VSListData.PostHandler {

	@Override
	public void onPostHandle(VSListData data) {
		removeEmptyPromos(data.list);
	}

	private void removeEmptyPromos(List<?> list){
		List<VSCommonItem> removeItems = new ArrayList<VSCommonItem>();
		for(int i = 0; i < list.size(); ++i){
			VSCommonItem item = (VSCommonItem)list.get(i);
            // Matches are collected first and removed after the scan, so removal never shifts
            // indices mid-loop; each list.remove(Object) drops the first equal entry.
            if(2017 == item.css) {
                if (null == item.item) {
                    removeItems.add(item);
                    continue;
                }
            }
        }

		for(VSCommonItem item : removeItems){
			list.remove(item);
		}
	}
}
