/*
 * Forwards an uninstall button click to the holder's listener with the row's current adapter
 * position, which can be RecyclerView.NO_POSITION; the value is passed on as is.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;

class UninstallClickListener implements View.OnClickListener {
    final AppViewHolder holder;

    UninstallClickListener(AppViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        final int position = this.holder.getAdapterPosition();
        if (this.holder.listener != null)
            this.holder.listener.onItemClick(position);
    }
}
