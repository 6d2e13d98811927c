/*
 * Turns a raw response into the list object that RecycleListView casts to T.
 */
package core.android.library.recycleview;

public interface ParseObserve {
	public Object parse(String response);
}
