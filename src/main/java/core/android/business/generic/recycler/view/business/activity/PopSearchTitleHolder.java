/*
 * Holds a section title row. Its single TextView is found once when the holder is built, and
 * PopSearchAdapter sets its text for each section.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;
import android.widget.TextView;

import core.android.business.ResourceIds;
import core.android.business.generic.recycler.adapter.section.ItemViewHolder;
import core.android.business.generic.recycler.adapter.section.OnItemClickListener;
import core.android.business.generic.recycler.adapter.section.OnItemLongClickListener;

class PopSearchTitleHolder extends ItemViewHolder {

    /** 标题 */
    public TextView titleView;

    public PopSearchTitleHolder(View itemView, OnItemClickListener itemClickListener,
            OnItemLongClickListener itemLongClicklistener) {
        // PopSearchAdapter builds this holder with both listeners null.
        super(itemView, itemClickListener, itemLongClicklistener);
        titleView = (TextView) itemView.findViewById(ResourceIds.popsearch_txt);
    }
}
