/*
 * Row holder for one app in the uninstall list, keeping its icon, title, size, APK info and
 * uninstall button. Row clicks go to the listeners passed to the base ItemViewHolder, while the
 * uninstall button goes through UninstallClickListener to the separate listener kept here, along
 * with the row's adapter position.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import core.android.business.ResourceIds;
import core.android.business.generic.recycler.adapter.section.ItemViewHolder;
import core.android.business.generic.recycler.adapter.section.OnItemClickListener;
import core.android.business.generic.recycler.adapter.section.OnItemLongClickListener;

class AppViewHolder extends ItemViewHolder {
    public TextView title;
    public TextView appSize;
    public TextView apkInfo;
    public ImageView icon;
    public Button uninstallButton;
    /**
     * Package-private for UninstallClickListener; when it is null, uninstall clicks do nothing.
     */
    ItemClickListener listener;

    public AppViewHolder(View itemView, OnItemClickListener itemClickListener, OnItemLongClickListener longListener, ItemClickListener listener) {
        super(itemView, itemClickListener, longListener);
        this.icon = (ImageView) itemView.findViewById(ResourceIds.iconView);
        this.title = (TextView) itemView.findViewById(ResourceIds.titleTextView);
        this.appSize = (TextView) itemView.findViewById(ResourceIds.appSizeTextview);
        this.apkInfo = (TextView) itemView.findViewById(ResourceIds.apkInfo);
        this.uninstallButton = (Button) itemView.findViewById(ResourceIds.uninstallButton);
        this.listener = listener;
        this.uninstallButton.setOnClickListener(new UninstallClickListener(this));
    }
}
