/*
 * Callback that receives the adapter position of a clicked item; UninstallAdapter implements it.
 */
package core.android.business.generic.recycler.view.business.activity;

interface ItemClickListener {
    void onItemClick(int position);
}
