/*
 * Callback that receives the text of a selected search row.
 */
package core.android.business.search;

public interface ItemSelectListener {
    void onItemSelected(String s);
}
