/*
 * ViewHolder base carrying two per-holder boolean flags, both starting as true.
 */
package core.android.library.recycleview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class StateViewHolder extends RecyclerView.ViewHolder {
	private boolean firstBind = true;
	private boolean canRecycle = true;

	public StateViewHolder(View itemView) {
		super(itemView);
	}
}
