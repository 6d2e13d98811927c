/*
 * Holds one row view and forwards clicks and long clicks to the listeners passed in, adding the
 * row's current adapter position. Listeners are registered on the row only when non-null, so
 * header and footer holders built with nulls get no click handling.
 */
package core.android.business.generic.recycler.adapter.section;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public OnItemClickListener clickListener;
    public OnItemLongClickListener longClickListener;

    public ItemViewHolder(View rootView, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
        super(rootView);
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        if (clickListener != null) {
            rootView.setOnClickListener(this);
        }
        if (longClickListener != null) {
            rootView.setOnLongClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(v, getAdapterPosition());
        }
        return true;
    }
}
