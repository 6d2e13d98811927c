package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import core.android.business.LayoutIds;
import core.android.business.generic.recycler.adapter.section.ItemViewHolder;
import core.android.business.generic.recycler.adapter.section.OnItemClickListener;
import core.android.business.generic.recycler.adapter.section.OnItemLongClickListener;
import core.android.business.generic.recycler.adapter.section.Section;
import core.android.business.generic.recycler.adapter.section.SectionAdapter;
import core.android.business.generic.recycler.contract.SectionView;
import core.android.business.image.AppIconLoader;
import core.android.business.apps.ApplicationEntry;

import java.util.List;

/**
 * Adapter for apps grouped by section. Item clicks reach the SectionView listener only for rows
 * that hold an ApplicationEntry.
 */
class UninstallAdapter extends SectionAdapter<ApplicationEntry, ItemViewHolder> implements ItemClickListener {
    private final String className = getClass().getSimpleName();
    private static boolean debugEnabled = false;
    private SectionView clickListener;


    public UninstallAdapter(Context context, List<Section<ApplicationEntry>> sections, SectionView listener) {
        super(context, sections);
        this.clickListener = listener;
    }

    @Override
    public ItemViewHolder createSectionHolder(ViewGroup parent, LayoutInflater inflater, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
        View v = inflater.inflate(LayoutIds.uninstall_category_item, parent, false);
        // Section titles do not respond to clicks or long clicks.
        return new SectionTitleHolder(v, null, null);
    }

    @Override
    public void bindItemHolder(ItemViewHolder holder, ApplicationEntry item) {
        AppItemHolder h = (AppItemHolder) holder;
        try {
            // A failure to load the icon is ignored, so the rest of the row still binds.
            AppIconLoader.getInstance(context).load(h.iconView, item.info);
        } catch (Exception e) {

        }
        h.labelView.setText("" + item.label);
        h.versionView.setText("V " + item.versionName);
        // Shows cacheSize, formatted for the context's locale.
        String size = Formatter.formatFileSize(context, item.cacheSize);
        h.sizeView.setText(size);
        // The action view is enabled only for system apps.
        if (item.systemApp) {
            h.actionView.setEnabled(true);
        } else {
            h.actionView.setEnabled(false);
        }
    }

    @Override
    public void bindSectionHolder(ItemViewHolder holder, Section<ApplicationEntry> item) {
        SectionTitleHolder h = (SectionTitleHolder) holder;
        h.titleView.setText("" + item.getTitle());
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, LayoutInflater inflater, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
        View view = inflater.inflate(LayoutIds.uninstall_app_item, parent, false);
        // Passes this adapter as the click callback instead of the supplied listeners.
        return new AppItemHolder(view, null, null, this);
    }

    @Override
    public void onItemClick(int position) {
        // A position can hold a section title, so the item is type-checked before use.
        Object item = getItem(position);
        if (item != null) {
            if (item instanceof ApplicationEntry) {
                ApplicationEntry entry = (ApplicationEntry) item;
                clickListener.bindSection(entry);
            }
        }
    }

}
