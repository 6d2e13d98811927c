package core.android.library.download.manager;

import core.android.library.download.loader.DownloadInfo;

import java.util.Comparator;

public class DownloadComparator implements Comparator{
	
	private int sortMode = 11;
	
	public DownloadComparator(int mode){
		super();
		sortMode = mode;
	}

	/**
	 * Both arguments must be DownloadInfo, otherwise the cast throws ClassCastException.
	 */
	public int compare(Object objectOne, Object objectTwo) {
		return compareItems((DownloadInfo)objectOne,(DownloadInfo)objectTwo);
	}
	
	public int compareItems(DownloadInfo one , DownloadInfo two){
		
		// Both branches below set it.
		int compare = -1; //排序升序，降序。
		
		// 模式 11 只按时间排序，其他模式先按类型排序
		if(sortMode == 11){
			compare = Long.compare(one.timestamp, two.timestamp);
		}else{
			// Type 0 sorts ahead of type 1, and type 1 ahead of type 2; equal types sort by time.
			if(one.item_type != two.item_type) compare = Integer.compare(one.item_type, two.item_type);
			else compare = Long.compare(one.timestamp, two.timestamp);
		}
		
		return compare;
	}
	
}
