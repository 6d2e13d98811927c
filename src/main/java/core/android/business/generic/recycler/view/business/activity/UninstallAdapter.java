/*
 * Sectioned recycler adapter for a list of ApplicationEntry items under titled sections. Sections
 * bind a TitleViewHolder that shows the section title. Items bind an AppViewHolder showing icon,
 * label, version and size, with an uninstall button that only user apps enable. Each AppViewHolder
 * gets this adapter as its ItemClickListener. onItemClick maps the position back to an entry and
 * hands it to the SectionView given to the constructor.
 */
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
import core.android.business.icon.IconLoader;
import core.android.business.apps.ApplicationEntry;

import java.util.List;

class UninstallAdapter extends SectionAdapter<ApplicationEntry, ItemViewHolder> implements ItemClickListener {
    private final String className = getClass().getSimpleName();
    private static boolean debugEnabled = false;
    /**
     * Receives clicked entries through bindSection; it is required, since onItemClick calls it
     * without a null check.
     */
    private SectionView clickListener;


    public UninstallAdapter(Context context, List<Section<ApplicationEntry>> sections, SectionView listener) {
        super(context, sections);
        this.clickListener = listener;
    }

    @Override
    public ItemViewHolder createSectionHolder(ViewGroup parent, LayoutInflater inflater, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
        View v = inflater.inflate(LayoutIds.uninstall_category_item, parent, false);
        return new TitleViewHolder(v, null, null);
    }

    @Override
    public void bindItemHolder(ItemViewHolder holder, ApplicationEntry item) {
        // Item holders come from createItemHolder, so the cast to AppViewHolder holds for every
        // item row.
        AppViewHolder h = (AppViewHolder) holder;
        // An icon load failure is swallowed so the text fields below are still bound.
        try {
            IconLoader.getInstance(context).load(h.icon, item.info);
        } catch (Exception e) {

        }
        // String concatenation shows "null" for a missing label instead of throwing.
        h.title.setText("" + item.label);
        // Prefixes the version name with "V ".
        h.apkInfo.setText("V " + item.versionName);
        // Shows totalSize, formatted for the context's locale.
        String size = Formatter.formatFileSize(context, item.totalSize);
        h.appSize.setText(size);
        // The button is enabled only for apps the user can remove (userApp is true for them, see
        // ApplicationEntry.isUserApp).
        if (item.userApp) {
            h.uninstallButton.setEnabled(true);
        } else {
            h.uninstallButton.setEnabled(false);
        }
    }

    @Override
    public void bindSectionHolder(ItemViewHolder holder, Section<ApplicationEntry> item) {
        TitleViewHolder h = (TitleViewHolder) holder;
        h.title.setText("" + item.getTitle());
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, LayoutInflater inflater, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
        View view = inflater.inflate(LayoutIds.uninstall_app_item, parent, false);
        return new AppViewHolder(view, null, null, this);
    }

    @Override
    public void onItemClick(int position) {
        // Results that are null or are not an ApplicationEntry, such as section titles, are
        // ignored.
        Object item = getItem(position);
        if (item != null) {
            if (item instanceof ApplicationEntry) {
                ApplicationEntry entry = (ApplicationEntry) item;
                clickListener.bindSection(entry);
            }
        }
    }

}
