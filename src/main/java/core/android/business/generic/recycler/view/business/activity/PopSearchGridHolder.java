/*
 * Holds one grid cell of the popular-search list. Its icon and name views are looked up once at
 * construction, so binding only sets content.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import core.android.business.ResourceIds;
import core.android.business.generic.recycler.adapter.section.ItemViewHolder;
import core.android.business.generic.recycler.adapter.section.OnItemClickListener;
import core.android.business.generic.recycler.adapter.section.OnItemLongClickListener;

class PopSearchGridHolder extends ItemViewHolder {

    /** 应用图标 */
    public ImageView appIcon;
    /** 应用名称 */
    public TextView appName;

    public PopSearchGridHolder(View itemView, OnItemClickListener itemClickListener,
            OnItemLongClickListener itemLongClicklistener) {
        // PopSearchAdapter supplies itself as the click listener and null for long clicks.
        super(itemView, itemClickListener, itemLongClicklistener);

        appIcon = (ImageView) itemView.findViewById(ResourceIds.item_appicon);
        appName = (TextView) itemView.findViewById(ResourceIds.item_appname);
    }

}
