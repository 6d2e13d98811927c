/*
 * Receives a page's non-null extra string; RecycleListView ignores the result.
 */
package core.android.library.recycleview;

public interface ExtraParserObserve {
	public String parseExtra(String extra);
}
