package core.android.business.adapter;

import android.view.View;

/**
 * Passes a tap on one grid cell to the adapter's item click listener with the item's position.
 */
class CellClickListener implements View.OnClickListener {

    final BaseGridAdapter adapter;
    final int position;

    CellClickListener(BaseGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so one set after binding still gets the tap. With none
        // set, the tap is dropped.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
