/*
 * Holds one row's views, looked up by id once in the constructor, and the WatchedApkInfo that the
 * adapter last bound to the row. A tap on the check box copies its checked state into that item.
 * The presenter then recounts the header's selected size.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import core.android.business.ResourceIds;

/**
 * One APK manager row; ticking the check box selects the file for cleaning.
 */
class ApkItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final ApkListAdapter adapter;
    final ImageView iconView;
    final TextView titleView;
    final TextView sizeView;
    final TextView infoView;
    final CheckBox selectedCheckBox;
    /**
     * Set on each bind. It is null before the first bind, and a click is ignored until then.
     */
    WatchedApkInfo item;

    ApkItemHolder(View itemView, ApkListAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        iconView = (ImageView) itemView.findViewById(ResourceIds.iconView);
        titleView = (TextView) itemView.findViewById(ResourceIds.titleTextView);
        sizeView = (TextView) itemView.findViewById(ResourceIds.appSizeTextview);
        infoView = (TextView) itemView.findViewById(ResourceIds.apkInfo);
        selectedCheckBox = (CheckBox) itemView.findViewById(ResourceIds.selectedCheckBox);
        selectedCheckBox.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (item != null) {
            // The check box has already toggled when its click listener runs, so isChecked gives
            // the new state.
            item.setSelected(selectedCheckBox.isChecked());
            adapter.presenter.onSelectionChanged();
        }
    }
}
