/*
 * Reads its rows directly from presenter.items, so the count and each bind follow that list, and
 * the presenter's notifyDataSetChanged redraws them. Each holder wraps a new ApkManagerItem view
 * and keeps this adapter, through which it reaches the presenter.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.ViewGroup;

import core.android.business.viewV2.ApkManagerItem;

/**
 * Rows of the APK manager: icon, label, size, version and a selection check box per file.
 */
class ApkListAdapter extends RecyclerView.Adapter<ApkItemHolder> {

    final ApkManagerPresenter presenter;

    ApkListAdapter(ApkManagerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ApkItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApkItemHolder(new ApkManagerItem(parent.getContext()), this);
    }

    @Override
    public void onBindViewHolder(ApkItemHolder holder, int position) {
        WatchedApkInfo item = presenter.items.get(position);
        holder.item = item;
        // A file whose icon is null gets the platform's default app icon.
        if (item.icon != null) {
            holder.iconView.setImageDrawable(item.icon);
        } else {
            holder.iconView.setImageResource(android.R.drawable.sym_def_app_icon);
        }
        holder.titleView.setText(item.label);
        // Turns the byte count into short local text such as "12 MB".
        holder.sizeView.setText(Formatter.formatFileSize(holder.itemView.getContext(), item.size));
        holder.infoView.setText(item.versionName != null ? item.versionName : "");
        // Set on every bind because rows are recycled; otherwise a reused check box would keep the
        // previous file's state.
        holder.selectedCheckBox.setChecked(item.isSelected());
    }

    @Override
    public int getItemCount() {
        return presenter.items.size();
    }
}
