/*
 * Holder for a section title row; it keeps only the title TextView and passes the click and
 * long-click listeners on to the ItemViewHolder constructor.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;
import android.widget.TextView;

import core.android.business.ResourceIds;
import core.android.business.generic.recycler.adapter.section.ItemViewHolder;
import core.android.business.generic.recycler.adapter.section.OnItemClickListener;
import core.android.business.generic.recycler.adapter.section.OnItemLongClickListener;

class TitleViewHolder extends ItemViewHolder {
    public TextView title;

    public TitleViewHolder(View itemView, OnItemClickListener itemClickListener, OnItemLongClickListener longClickListener) {
        super(itemView, itemClickListener, longClickListener);
        this.title = (TextView) itemView.findViewById(ResourceIds.title);
    }
}
