package core.android.business.generic.recycler.adapter.section;

import android.support.v7.widget.bh;
import android.view.View;

/**
 * Registers itself on the root view only for the listeners given, so header and footer views are
 * left alone.
 */
public class ItemViewHolder extends bh implements View.OnClickListener, View.OnLongClickListener {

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
            // Passes the holder's adapter position, which counts header and section rows.
            clickListener.onItemClick(v, e());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(v, e());
        }
        // Always consumes the long press, even without a listener.
        return true;
    }
}
