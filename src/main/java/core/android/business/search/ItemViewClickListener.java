/*
 * Routes a tap on a suggestion-popup row by the type of holder stored as the view's tag. A plain
 * row reports its text to the popup's select listener. App, music-topic and topic rows record
 * their title in the search history and hand the item to JumpDispatcher, with a bundle carrying
 * the statistics path. Every tap, matched or not, ends by dismissing the popup.
 */
package core.android.business.search;

import android.os.Bundle;
import android.view.View;

import core.android.business.generic.recycler.view.business.activity.SearchActivity_VS;
import core.android.business.generic.download.JumpDispatcher;
import core.android.library.log.Logger;
import core.android.library.statistics.StatisticManager;

class ItemViewClickListener implements View.OnClickListener {

    final SearchAdapter adapter;

    ItemViewClickListener(SearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is tested in this order, so a tag matching several checks takes the first
        // branch. A tag of none of these types only dismisses the popup.
        if (v.getTag() instanceof BaseViewHolder) {
            BaseViewHolder holder = (BaseViewHolder) v.getTag();
            if (adapter.popup.selectListener != null) {
                adapter.popup.selectListener.onItemSelected(holder.description);
            }
        } else if (v.getTag() instanceof SuggestItemHolder) {
            SuggestItemHolder holder = (SuggestItemHolder) v.getTag();
            // A NullPointerException anywhere in this block, such as from an unbound item, is
            // swallowed, and the popup still closes.
            try {
                SearchSuggestManager.getInstance(adapter.context).add(holder.item.title);

                String vsFullfrom = StatisticManager
                        .joinPipe("A7", SearchActivity_VS.searchUrl, "B17");

                Bundle bundle = new Bundle();
                bundle.putString("extra_vsfullfrom", vsFullfrom);
                // Each holder kind passes its own numeric code to JumpDispatcher: 105 here, 104
                // for music topics, and 103 or 102 for topics.
                JumpDispatcher.dispatch(105, adapter.context,
                        holder.item, bundle);
            } catch (NullPointerException e) {

            }
        } else if (v.getTag() instanceof MusicTopicHolder) {
            MusicTopicHolder holder = (MusicTopicHolder) v.getTag();
            SearchSuggestManager.getInstance(adapter.context).add(holder.item.title);

            String vsFullfrom = StatisticManager
                    .joinPipe("A7", SearchActivity_VS.searchUrl, "B17");

            Bundle bundle = new Bundle();
            bundle.putString("extra_vsfullfrom", vsFullfrom);
            JumpDispatcher.dispatch(104,
                    adapter.context, holder.item, bundle);
        } else if (v.getTag() instanceof TopicItemHolder) {
            TopicItemHolder holder = (TopicItemHolder) v.getTag();
            String layoutType = holder.item.getType();
            SearchSuggestManager.getInstance(adapter.context).add(holder.item.title);
            // Wallpaper topics go out without a colour; every other topic type also carries the
            // item's colour as extra_color.
            if ("wallpapers".equals(layoutType)) {
                String vsFullfrom = StatisticManager
                        .joinPipe("A7", SearchActivity_VS.searchUrl, "B17");

                Bundle bundle = new Bundle();
                bundle.putString("extra_vsfullfrom", vsFullfrom);
                JumpDispatcher.dispatch(103,
                        adapter.context, holder.item, bundle);
            } else {
                String vsFullfrom = StatisticManager
                        .joinPipe("A7", SearchActivity_VS.searchUrl, "B17");

                Bundle bundle = new Bundle();
                bundle.putString("extra_color", holder.item.getColor());
                bundle.putString("extra_vsfullfrom", vsFullfrom);
                JumpDispatcher.dispatch(102,
                        adapter.context, holder.item, bundle);
            }
            Logger.log("search", "ID: " + holder.item.objid);
        }
        adapter.popup.dismiss();
    }

}
