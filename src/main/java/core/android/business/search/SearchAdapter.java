/*
 * Backs the search suggestion popup's list, mixing typed keywords with search results held on the
 * popup. getCount caps the results and splits them into one selected app, hot items and recent
 * items. getItem and getItemViewType then map each position onto those lists, further splitting
 * hot items into one music topic and topic rows. getView inflates one of four layouts per view
 * type and binds it. All these lists live on the shared popup object, so getCount has to run
 * before the other methods on the same data.
 */
package core.android.business.search;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import core.android.business.ColorResources;
import core.android.business.DrawableRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.recycler.view.business.activity.SearchActivity_VS;
import core.android.business.generic.download.ItemClickListener;
import core.android.business.view.VSRankImageView;
import core.android.business.view.VSRatingBar;
import core.android.business.view.downloadbtn.CircleDownloadBtn;
import core.android.library.data.VSCommonItem;
import core.android.library.download.manager.DownloadController;
import core.android.library.statistics.StatisticManager;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {

    /**
     * Shared state: the popup owns keywords, items and the split lists, which every method here
     * reads and rewrites.
     */
    final SearchSuggestPopup popup;
    Context context;

    public SearchAdapter(SearchSuggestPopup popup, Context context) {
        super();
        this.popup = popup;
        this.context = context;
    }

    /**
     * Sorts the first size entries of popup.items into selectedItem, hotItems or recentItems by
     * type, clearing the selectedItem and hotItem of earlier results; with size 0 the old lists
     * are left as they were.
     */
    private void splitItems(int size) {
        if (size > 0) {
            popup.hotItems = new ArrayList();
            popup.recentItems = new ArrayList();
            popup.selectedItem = null;
            popup.hotItem = null;
            for (int i = 0; i < size; ++i) {
                // Types normal and fullgame pick the selected app; if several match, the last one
                // wins.
                if ("normal".equals(popup.items.get(i).getType())
                        || "fullgame".equals(popup.items.get(i).getType())) {
                    popup.selectedItem = popup.items.get(i);
                } else if ("app".equals(popup.items.get(i).getType())
                        || "musics".equals(popup.items.get(i).getType())
                        || "wallpapers".equals(popup.items.get(i).getType())
                        || "game".equals(popup.items.get(i).getType())) {
                    popup.hotItems.add(popup.items.get(i));
                } else {
                    // Any other type, including null, goes to recentItems.
                    popup.recentItems.add(popup.items.get(i));
                }
            }
        }
    }

    @Override
    public int getCount() {
        // There are three cases. With no keywords, up to 10 results show, so 14 results show 10.
        // With both keywords and results, up to 3 keywords plus up to 5 results show, so 4
        // keywords and 7 results give 3 + 5 = 8 rows. With keywords but no results, every keyword
        // shows. If both lists are empty, or either is null, the count is 0.
        int itemCount = 0;
        int keywordsCount = 0;
        int i = 0;
        if (popup.keywords != null && popup.keywords.size() == 0 && popup.items != null && popup.items.size() > 0) {
            if (popup.items.size() > 10) {
                i = 10;
            } else {
                i = popup.items.size();
            }
            itemCount = i;
            // Splitting here refreshes selectedItem, hotItems and recentItems, which getItem,
            // getItemViewType and getView read afterwards.
            splitItems(i);
        }
        if (popup.keywords != null && popup.keywords.size() > 0 && popup.items != null && popup.items.size() > 0) {
            if (popup.keywords.size() > 3) {
                keywordsCount = 3;
            } else {
                keywordsCount = popup.keywords.size();
            }
            if (popup.items.size() > 5) {
                itemCount = 5;
            } else {
                itemCount = popup.items.size();
            }
            splitItems(itemCount);
        }
        if (popup.keywords != null && popup.keywords.size() > 0 && popup.items != null && popup.items.size() == 0) {
            return popup.keywords.size();
        }
        return keywordsCount + itemCount;
    }

    @Override
    public Object getItem(int position) {
        int keywordsCount = 0;
        int i = 0;
        if (popup.keywords != null && popup.keywords.size() > 0) {
            keywordsCount = popup.keywords.size();
        }

        // The 3-keyword cap applies only when results exist, matching getCount; without results
        // every keyword is a row.
        if (popup.items != null && popup.items.size() > 0) {
            if (keywordsCount > 3) {
                keywordsCount = 3;
            }
        }

        Object obj = null;
        // With no results, the rows are the keywords in order.
        if (popup.items == null || popup.items.size() == 0) {
            obj = popup.keywords.get(position);
        } else if (popup.selectedItem == null && popup.hotItems.size() == 0) {
            if (position == 0) {
                obj = popup.recentItems.get(position);
            } else if (position > 0 && position <= keywordsCount) {
                obj = popup.keywords.get(position - 1);
            } else {
                obj = popup.recentItems.get(position - keywordsCount);
            }
        } else if (popup.selectedItem != null && popup.hotItems.size() == 0) {
            if (position == 0) {
                obj = popup.selectedItem;
            } else if (position > 0 && position <= keywordsCount) {
                obj = popup.keywords.get(position - 1);
            } else {
                obj = popup.recentItems.get(position - keywordsCount - 1);
            }
        } else if (popup.selectedItem == null && popup.hotItems.size() != 0) {
            // hotItems are split again into one "musics" hotItem and topicItems on every call;
            // hotItem is cleared with hotItems in splitItems, so no value from earlier data survives.
            popup.topicItems = new ArrayList();
            while (i < popup.hotItems.size()) {
                if ("musics".equals(popup.hotItems.get(i).getType())) {
                    popup.hotItem = popup.hotItems.get(i);
                } else {
                    popup.topicItems.add(popup.hotItems.get(i));
                }
                i++;
            }
            // Without a music item, topics come first, then keywords, then recent items. For
            // example, with 2 topics and 3 keywords, row 3 maps to keyword 1 and row 5 maps to
            // recent 5-3-2 = 0.
            if (popup.hotItem == null) {
                if (position < popup.topicItems.size()) {
                    obj = popup.topicItems.get(position);
                } else if (position < popup.topicItems.size()
                        || position >= popup.topicItems.size() + keywordsCount) {
                    // Rows after topics and keywords map to recentItems from index 0.
                    obj = popup.recentItems.get(position - keywordsCount - popup.topicItems.size());
                } else {
                    obj = popup.keywords.get(position - popup.topicItems.size());
                }
            } else if (popup.topicItems.size() == 0) {
                if (position == 0) {
                    obj = popup.hotItem;
                } else if (position > 0 && position <= keywordsCount) {
                    obj = popup.keywords.get(position - 1);
                } else {
                    obj = popup.recentItems.get(position - keywordsCount - 1);
                }
            } else if (position == 0) {
                obj = popup.hotItem;
            } else if (position > 0 && position <= popup.topicItems.size()) {
                obj = popup.topicItems.get(position - 1);
            } else if (position <= popup.topicItems.size()
                    || position > popup.topicItems.size() + keywordsCount) {
                obj = popup.recentItems.get(position - keywordsCount - popup.topicItems.size() - 1);
            } else {
                obj = popup.keywords.get(position - popup.topicItems.size() - 1);
            }
        } else if (position == 0) {
            obj = Integer.valueOf(1);
        } else if (position > 0 && position <= popup.hotItems.size()) {
            popup.topicItems = new ArrayList();
            while (i < popup.hotItems.size()) {
                if ("musics".equals(popup.hotItems.get(i).getType())) {
                    popup.hotItem = popup.hotItems.get(i);
                } else {
                    popup.topicItems.add(popup.hotItems.get(i));
                }
                i++;
            }
            if (popup.hotItem == null) {
                obj = popup.topicItems.get(position - 1);
            } else if (popup.topicItems.size() == 0) {
                obj = popup.hotItem;
            } else if (position == 1) {
                obj = popup.hotItem;
            } else {
                obj = popup.topicItems.get(position - 2);
            }
        } else if (position <= popup.hotItems.size()
                || position > popup.hotItems.size() + keywordsCount) {
            obj = popup.recentItems.get(position - 1 - popup.hotItems.size() - keywordsCount);
        } else {
            obj = popup.keywords.get(position - 1 - popup.hotItems.size());
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There are five view types: 0 keyword row, 1 selected app, 2 recent item row, 3 music
        // topic, 4 other topic. getView inflates one layout per type.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // The type stays 0, the keyword layout with a delete badge, for any position that no
        // branch below claims.
        int type = 0;
        int keywordsCount = 0;
        int i = 0;
        if (popup.keywords != null && popup.keywords.size() > 0) {
            keywordsCount = popup.keywords.size();
        }
        if (popup.items != null && popup.items.size() > 0) {
            if (keywordsCount > 3) {
                keywordsCount = 3;
            }
        }
        if (popup.items == null || popup.items.size() == 0) {
            type = 0;
        } else if (popup.selectedItem == null && popup.hotItems.size() == 0) {
            if (position == 0) {
                type = 2;
            } else if (position >= keywordsCount + 1) {
                type = 2;
            }
        } else if (popup.selectedItem != null && popup.hotItems.size() == 0) {
            if (position == 0) {
                type = 1;
            } else if (position >= keywordsCount + 1) {
                type = 2;
            }
        } else if (popup.selectedItem == null && popup.hotItems.size() != 0) {
            // topicItems and hotItem are rebuilt here as in getItem, so the type is right even
            // before getItem runs for this position.
            popup.topicItems = new ArrayList();
            while (i < popup.hotItems.size()) {
                if ("musics".equals(popup.hotItems.get(i).getType())) {
                    popup.hotItem = popup.hotItems.get(i);
                } else {
                    popup.topicItems.add(popup.hotItems.get(i));
                }
                i++;
            }
            if (popup.hotItem == null) {
                if (position < popup.topicItems.size()) {
                    type = 4;
                } else if (position >= popup.topicItems.size() + keywordsCount) {
                    type = 2;
                }
            } else if (popup.topicItems.size() == 0) {
                if (position == 0) {
                    type = 3;
                } else if (position >= keywordsCount + 1) {
                    type = 2;
                }
            } else if (position == 0) {
                type = 3;
            } else if (position < popup.topicItems.size() + 1) {
                type = 4;
            } else if (position >= popup.hotItems.size() + keywordsCount) {
                type = 2;
            }
        } else if (position == 0) {
            type = 1;
        } else if (position < popup.hotItems.size() + 1) {
            popup.topicItems = new ArrayList();
            int index = 0;
            while (index < popup.hotItems.size()) {
                if ("musics".equals(popup.hotItems.get(index).getType())) {
                    popup.hotItem = popup.hotItems.get(index);
                } else {
                    popup.topicItems.add(popup.hotItems.get(index));
                }
                index++;
            }
            if (popup.hotItem == null) {
                type = 4;
            } else if (position == 1) {
                type = 3;
            } else {
                type = 4;
            }
        } else if (position >= popup.hotItems.size() + 1 + keywordsCount) {
            type = 2;
        }
        return type;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ImageTextViewHolder holder = null;
        MusicTopicHolder musicTopicHolder = null;
        TopicItemHolder topicItemHolder = null;
        SuggestItemHolder suggestItemHolder = null;
        // The view type decides which holder class a recycled view's tag holds. Views are recycled
        // per type, so the cast on the tag matches that type.
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            if (view == null) {
                suggestItemHolder = new SuggestItemHolder(popup);
                view = LayoutInflater.from(context).inflate(
                        LayoutIds.activity_search_pic, null);
                suggestItemHolder.rankImage = (VSRankImageView) view
                        .findViewById(ResourceIds.iconVSImageView);
                suggestItemHolder.titleView = (TextView) view
                        .findViewById(ResourceIds.titleTextView);
                suggestItemHolder.categoryView = (TextView) view
                        .findViewById(ResourceIds.infoTextView);
                suggestItemHolder.ratingBar = (VSRatingBar) view
                        .findViewById(ResourceIds.llRate);
                suggestItemHolder.sizeView = (TextView) view
                        .findViewById(ResourceIds.introduceTextView);
                suggestItemHolder.downloadButton = (CircleDownloadBtn) view
                        .findViewById(ResourceIds.download_item_id);
                view.setTag(suggestItemHolder);
            } else {
                suggestItemHolder = (SuggestItemHolder) view.getTag();
            }

        } else if (viewType == 3) {
            if (view == null) {
                musicTopicHolder = new MusicTopicHolder(popup);
                view = LayoutInflater.from(context).inflate(
                        LayoutIds.search_auto_music_topic, null);
                musicTopicHolder.rankImage = (VSRankImageView) view
                        .findViewById(ResourceIds.CircleImageView);
                musicTopicHolder.titleView = (TextView) view
                        .findViewById(ResourceIds.ringtone_topic_name);
                view.setTag(musicTopicHolder);
            } else {
                musicTopicHolder = (MusicTopicHolder) view.getTag();
            }
        } else if (viewType == 4) {
            if (view == null) {
                topicItemHolder = new TopicItemHolder(popup);
                view = LayoutInflater.from(context).inflate(
                        LayoutIds.search_auto_wallpaper_topic, null);
                topicItemHolder.rankImage = (VSRankImageView) view
                        .findViewById(ResourceIds.iconVSImageView);
                topicItemHolder.titleView = (TextView) view
                        .findViewById(ResourceIds.wallpaper_topic_title);
                view.setTag(topicItemHolder);
            } else {
                topicItemHolder = (TopicItemHolder) view.getTag();
            }
        } else if (view == null) {
            holder = new ImageTextViewHolder(popup);
            view = LayoutInflater.from(context).inflate(
                    LayoutIds.search_auto_view_item, null);
            holder.icon = (ImageView) view
                    .findViewById(ResourceIds.search_auto_item_icon);
            holder.title = (TextView) view
                    .findViewById(ResourceIds.search_auto_item_text);
            holder.badge = (ImageView) view
                    .findViewById(ResourceIds.search_auto_item_delete);
            int color = context.getResources().getColor(ColorResources.theme);
            holder.badge.setColorFilter(color);
            view.setTag(holder);
        } else {
            holder = (ImageTextViewHolder) view.getTag();
        }
        switch (viewType) {
            case 0:// 历史条目
                String item = (String) getItem(position);
                // Type 0 rows are keyword strings from getItem, and the badge deletes that keyword
                // through DeleteClickListener. A NullPointerException while binding is swallowed.
                try {
                    holder.title.setText(item);
                    holder.description = item;
                    holder.badge
                            .setOnClickListener(new DeleteClickListener(this,
                                    holder));
                } catch (NullPointerException e) {

                }

                break;
            case 1:// 应用条目
                // Binds popup.selectedItem directly rather than calling getItem, since getItem
                // returns a placeholder for this row in one layout.
                if (popup.selectedItem != null) {
                    suggestItemHolder.rankImage.setImageUrl(popup.selectedItem.icon);
                    suggestItemHolder.titleView.setText(popup.selectedItem.title);
                    if (popup.selectedItem.total_count == null) {
                        // Without a total count, only the size is shown. Otherwise the text is,
                        // for example, "1200 | 5MB", and highlightDivider receives 4, the length
                        // of the count part.
                        suggestItemHolder.categoryView.setText(popup.selectedItem.size);
                    } else {
                        String count = popup.selectedItem.total_count + " | " + popup.selectedItem.size;
                        popup.highlightDivider(suggestItemHolder.categoryView, popup.selectedItem.total_count.length(), count);
                    }

                    suggestItemHolder.item = popup.selectedItem;
                    // A missing or non-numeric rating counts as 0, which the rating bar shows as 5.
                    double appRating = 0;
                    try {
                        appRating = Double.parseDouble(popup.selectedItem.getRating());
                    } catch (NumberFormatException | NullPointerException e) {
                    }
                    // 评分最高为5
                    if (!(appRating < 5)) {
                        // Reached for ratings of 5 or more and for NaN, since NaN < 5 is false.
                        // For example, "7.5" shows as 5, while an unparsable or missing rating
                        // stays 0.
                        appRating = 5;
                    }
                    suggestItemHolder.ratingBar.setRating((float) appRating);
                    String suggestDetail = popup.selectedItem.getDescription();
                    if (suggestDetail != null) {
                        suggestItemHolder.sizeView.setText(Html
                                .fromHtml(suggestDetail));
                    }
                    // The statistics path is set on the item before the download button is tagged
                    // with that item.
                    popup.selectedItem.vsFullFrom = StatisticManager
                            .joinPipe("A7", SearchActivity_VS.searchUrl, "B17");

                    suggestItemHolder.downloadButton.setTag(
                            ResourceIds.tag_info, popup.selectedItem);
                    // If DownloadController tracks an item with this id, its download state is
                    // copied over so the button shows the tracked state.
                    VSCommonItem cloneItem = DownloadController.getInstance()
                            .getItem(popup.selectedItem.objid);
                    if (cloneItem != null) {
                        popup.selectedItem.downloadState = cloneItem.downloadState;
                    }
                    suggestItemHolder.downloadButton
                            .updateState(popup.selectedItem.downloadState);

                    suggestItemHolder.downloadButton
                            .setOnClickListener(new ItemClickListener());

                    // The bound app holder is kept on the popup, replacing any earlier one.
                    popup.holder = suggestItemHolder;
                }
                break;
            case 2:// 热词条目
                SearchItem hotWord = (SearchItem) getItem(position);
                // The recommend icon is set even when the item is null. The badge is hidden, so
                // these rows offer no delete action.
                holder.icon.setImageResource(DrawableRes.search_recommend);
                if (hotWord != null) {
                    holder.title.setText(hotWord.title);
                    holder.badge.setVisibility(View.INVISIBLE);
                    holder.description = hotWord.title;
                }
                break;
            case 3:// 铃声专题
                SearchItem musicTopic = (SearchItem) getItem(position);
                if (musicTopic != null) {
                    musicTopicHolder.rankImage.setImageUrl(musicTopic.icon);
                    musicTopicHolder.titleView.setText(musicTopic.title);
                    musicTopicHolder.item = musicTopic;
                }
                break;
            case 4:// 壁纸及其他专题
                SearchItem topic = (SearchItem) getItem(position);
                if (topic != null) {
                    topicItemHolder.rankImage.setImageUrl(topic.icon);
                    topicItemHolder.titleView.setText(topic.title);
                    topicItemHolder.item = topic;
                }
                break;
        }

        // Every row gets a fresh listener that dispatches by the holder stored as the view's tag.
        view.setOnClickListener(new ItemViewClickListener(this));

        return view;
    }

}
