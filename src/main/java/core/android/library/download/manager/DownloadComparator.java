package core.android.library.download.manager;

import core.android.library.download.loader.DownloadInfo;

import java.util.Comparator;

public class DownloadComparator implements Comparator{
	
	private int sortMode = 11;
	
	public DownloadComparator(int sortModel){
		super();
		sortMode = sortModel;
	}

	/**
	 * Both arguments must be DownloadInfo, otherwise the cast throws ClassCastException.
	 */
	public int compare(Object objectOne, Object objectEtwo) {
		return compareItems((DownloadInfo)objectOne,(DownloadInfo)objectEtwo);
	}
	
	public int compareItems(DownloadInfo one , DownloadInfo two){
		
		// Starts at -1 so every pair that matches no rule below sorts the first item ahead,
		// including ties in type.
		int compare = -1; //排序升序，降序。
		
		// 模式 11 只按时间排序，其他模式先按类型排序
		if(sortMode == 11){
			compare = Long.compare(one.timestamp, two.timestamp);
		}else{
			// A second item of type 0 always sorts ahead of the first.
			if(two.item_type == 0) compare = 1;
			else if(two.item_type == 1 && one.item_type != 0) compare = 1;
			else if(two.item_type != 2  && one.timestamp >= two.timestamp) compare = 1;
		}
		
		return compare;
	}
	
}
