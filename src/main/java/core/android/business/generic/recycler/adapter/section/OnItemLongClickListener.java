/*
 * Receives a long-pressed row's view and its adapter position.
 */
package core.android.business.generic.recycler.adapter.section;

import android.view.View;

public interface OnItemLongClickListener {
    /**
     * 长按事件.
     */
    void onItemLongClick(View itemView, int position);
}
