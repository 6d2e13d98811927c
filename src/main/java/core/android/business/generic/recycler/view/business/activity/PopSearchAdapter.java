/*
 * Sectioned adapter for popular search results. Each section gets a title row and each SearchItem
 * a grid cell with its icon and name. Only item holders get this adapter as their click listener,
 * while title holders get none. A tapped item is handed to JumpDispatcher with a statistics source
 * string in the bundle.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import core.android.business.LayoutIds;
import core.android.business.StringIds;
import core.android.business.generic.download.JumpDispatcher;
import core.android.business.generic.recycler.adapter.section.ItemViewHolder;
import core.android.business.generic.recycler.adapter.section.OnItemClickListener;
import core.android.business.generic.recycler.adapter.section.OnItemLongClickListener;
import core.android.business.generic.recycler.adapter.section.Section;
import core.android.business.generic.recycler.adapter.section.SectionAdapter;
import core.android.business.search.SearchItem;
import core.android.library.statistics.StatisticManager;

import java.util.List;

class PopSearchAdapter extends SectionAdapter<SearchItem, ItemViewHolder> implements
        OnItemClickListener {

    /**
     * Passed to JumpDispatcher as the host when an item is tapped.
     */
    final PopSearchActivity activity;

    public PopSearchAdapter(PopSearchActivity activity, Context context,
            List<Section<SearchItem>> contentList) {
        super(context, contentList);
        this.activity = activity;
    }

    @Override
    public ItemViewHolder createSectionHolder(ViewGroup parent, LayoutInflater inflater,
            OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener) {
        // The parent supplies layout params only; attachToRoot is false because the holder's view
        // is attached later by its container.
        View view = inflater.inflate(LayoutIds.item_popsearch_title, parent, false);
        return new PopSearchTitleHolder(view, null, null);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position may hit a header, so only SearchItem entries are acted on; the
        // instanceof check also rejects null.
        Object object = getItem(position);
        if (object != null && object instanceof SearchItem) {
            // Source tag built by StatisticManager.joinPipe from two fixed parts and passed in the
            // bundle under extra_vsfullfrom.
            String vsFullFrom = StatisticManager.joinPipe("A7", "B15");
            Bundle bundle = new Bundle();
            bundle.putString("extra_vsfullfrom", vsFullFrom);
            JumpDispatcher.dispatch(105, activity, (SearchItem) object, bundle);
        }
    }

    @Override
    public void bindSectionHolder(ItemViewHolder viewHolder,
            Section<SearchItem> section) {

        PopSearchTitleHolder holder = (PopSearchTitleHolder) viewHolder;
        // Any title other than exactly "app", including null, shows the game label; with the
        // constant on the left, a null title does not throw.
        if ("app".equals(section.getTitle())) {
            holder.titleView.setText(StringIds.dock_app);
        } else {
            holder.titleView.setText(StringIds.dock_game);
        }
    }

    @Override
    public void bindItemHolder(ItemViewHolder viewHolder, SearchItem item) {

        // The cast relies on item rows coming from createItemHolder, which builds only
        // PopSearchGridHolder.
        PopSearchGridHolder holder = (PopSearchGridHolder) viewHolder;

        // Glide loads item.icon asynchronously; a new into() on a recycled ImageView replaces the
        // request made for its previous item.
        Glide.with(context).load(item.icon)
                .into(holder.appIcon);

        holder.appName.setText(item.title);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, LayoutInflater inflater,
            OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener) {
        View view = inflater.inflate(LayoutIds.item_search_popular_grid, parent, false);
        // This adapter is passed as the click listener, so taps on grid cells reach onItemClick
        // with their position.
        return new PopSearchGridHolder(view, this, null);
    }

}
