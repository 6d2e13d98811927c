/*
 * Contract that LoadMoreAdapter reads for counts, types and items; updateItemValue serves download
 * updates.
 */
package core.android.business.generic.recycler.mvp;

public interface ListDataSource {
	public int getItemType(int adapter_position);

	public Object getItem(int adapter_position);

	public int getListItemCount();

	public boolean hasMoreToLoad();

	Object updateItemValue(String objid, int status);
}
