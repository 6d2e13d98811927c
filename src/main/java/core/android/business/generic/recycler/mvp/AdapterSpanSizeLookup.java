/*
 * Tells a GridLayoutManager how many columns each adapter row spans: the header, footer, load-more
 * and hint row types from LoadMoreAdapter take the whole row, and every other type takes one
 * column.
 */
package core.android.business.generic.recycler.mvp;

public class AdapterSpanSizeLookup extends android.support.v7.widget.GridLayoutManager.SpanSizeLookup {
	private int spanCount;
	private LoadMoreAdapter adapter;

	public AdapterSpanSizeLookup(LoadMoreAdapter adapter, int spanCount) {
		super();
		if (adapter == null) {
			throw new NullPointerException();
		}
		this.spanCount = spanCount;
		this.adapter = adapter;
	}

	@Override
	public int getSpanSize(int position) {
		int result;
		switch (adapter.getItemViewType(position)) {
			case 425:
			case 650:
			case 1025:
			case 1026:
				result = spanCount;// header、footer和加载项占满一行
				break;
			default:
				result = 1;
				break;
		}
		return result;
	}
}
