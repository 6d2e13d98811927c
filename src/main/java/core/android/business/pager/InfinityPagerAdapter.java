/*
 * Base for pagers that look endless: it reports a fixed large page count whenever data is set and
 * leaves subclasses to map a page to an item and build its view.
 */
package core.android.business.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class InfinityPagerAdapter <T> extends PagerAdapter {
	/** 无限 **/
	protected static final int COUNT_INFINITY = 32767;
	
	protected Context context = null;
	protected List<T> data = null;
	
	public InfinityPagerAdapter(Context context, List<T> data) {
		if (context == null) {
			throw new IllegalArgumentException("AbstractInfinityPagerAdapter context is null!");
		}
		this.context = context;
		this.data = data;
	}

	public int getStartPosition(){
		// Picks a page near the middle that is a multiple of the data size, so that page maps to
		// item 0. Example: with 5 items, 32767 / 5 = 6553, / 2 = 3276, and times 5 = 16380.
		return (getDataSize()==0) ? 0 : getCount() / getDataSize() / 2 * getDataSize();
	}
	
	public T getItem(int position) {
		if (data != null) {
			// getItem expects an index into data, not a pager position; any index outside the list
			// gives null.
			if (position < 0 || position >= data.size()) {
				return null;
			} else {
				return data.get(position);
			}
		} 
		return null;
	}
	
	public void setData(List<T> data){
		this.data = data;
		notifyDataSetChanged();
	}
	

	public int getDataSize() {
		return data != null ? data.size() : 0;
	}
	
	public List<T> getData() {
		return data;
	}

	public Context getContext() {
		return context;
	}	

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		// A list that is not null but empty still reports 32767 pages.
		return ((data == null) ? 0 : COUNT_INFINITY);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
