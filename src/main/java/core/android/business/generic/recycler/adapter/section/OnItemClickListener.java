/*
 * Receives a tapped row's view and its adapter position.
 */
package core.android.business.generic.recycler.adapter.section;

import android.view.View;

public interface OnItemClickListener {
    /**
     * 点击事件.
     */
    void onItemClick(View itemView, int position);
}
