/*
 * Flattens search results into one ListView list. The constructor sorts results into an app
 * section and a wallpaper section, and getCount, getItemViewType and getItem map a flat position
 * onto a section header (type 0), an app row (type 1), a ringtone row (type 2) or a row of two
 * wallpapers (type 3). Item 0 of each section serves as its header, so a section whose item count
 * is 1 has no results and every lookup skips it. getView reuses or builds a view holder per type,
 * then binds the data and attaches click listeners. Those listeners reopen search results, app
 * details or wallpaper screens.
 */
package core.android.business.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import core.android.business.ColorResources;
import core.android.business.DrawableRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.business.generic.download.ItemClickListener;
import core.android.business.generic.recycler.view.business.activity.SearchActivity_VS;
import core.android.business.view.VSRankImageView;
import core.android.business.view.VSRatingBar;
import core.android.business.view.downloadbtn.SearchCircleDownloadBtn;
import core.android.library.statistics.StatisticManager;

import java.util.ArrayList;
import java.util.Iterator;

public class SearchResultAdapter extends BaseAdapter {

    /**
     * Number of wallpaper results, which is the section's item count minus its header; it is shown
     * in the wallpaper header title.
     */
    private int wallpaperCount;

    /**
     * Shown in the ringtone header title.
     */
    private int ringtoneCount;

    /**
     * Number of app results, shown in the app header title.
     */
    private int appCount;

    /**
     * Search text handed to the section header click listeners.
     */
    String keyword = null;

    /**
     * Sections in display order; every position lookup walks this list from the start.
     */
    private ArrayList<SearchSection> sections;

    /**
     * Used to inflate rows, read the display width, load images with Glide and start other
     * screens.
     */
    Activity activity;

    Context context;

    public SearchResultAdapter(Activity activity, ArrayList<SearchResultData> dataList, String keyword) {
        super();
        this.activity = activity;
        this.context = activity;
        this.keyword = keyword;

        SearchSection appSection = new SearchSection(this, "app");
        SearchSection wallpaperSection = new SearchSection(this, "wallpaper");

        String category;
        for (Iterator<SearchResultData> iterator = dataList.iterator(); iterator.hasNext(); ) {
            SearchResultData data = iterator.next();
            category = data.category;
            // Data categories are matched as "apps" and "wallpaper", while the sections are titled
            // "app" and "wallpaper". Results of any other category are not shown.
            if ("apps".equals(category)) {
                appSection.addItem(data);
            } else if ("wallpaper".equals(category)) {
                wallpaperSection.addItem(data);
            }
        }

        if (sections == null) {
            sections = new ArrayList<SearchSection>();
        }
        // Adding the app section before the wallpaper section fixes the display order that the
        // offset arithmetic in getItem relies on.
        sections.add(appSection);
        // Subtracting 1 excludes the header item, so an empty section gives 0.
        appCount = appSection.getItemCount() - 1;
        sections.add(wallpaperSection);
        wallpaperCount = wallpaperSection.getItemCount() - 1;
    }

    /**
     * Colors the single character at index start + 1 with the divider color. For text "120 | 3MB"
     * and start 3 (the length of "120"), the span covers index 4, which is the '|' between count
     * and size.
     */
    private void highlightDivider(TextView textView, int start, String text) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textView.getResources().getColor(ColorResources.divide_color));
        spanBuilder.setSpan(foregroundColorSpan, start + 1, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanBuilder);
    }

    @Override
    public int getCount() {
        if (sections == null) {
            throw new NullPointerException("mlistData is not null");
        }
        int size = 0;
        SearchSection section;
        for (Iterator<SearchSection> iterator = sections.iterator(); iterator.hasNext(); ) {
            section = iterator.next();
            // A count of 1 means the section holds only its header, so it adds no rows.
            if (section.getItemCount() == 1) {
                continue;
            }
            if ("wallpaper".equals(section.getTitle())) {
                int realCount = section.getItemCount() - 1;
                // Wallpapers are packed two per row, so the section takes one header row plus
                // realCount / 2 rounded up. For example, 4 wallpapers give 2 + 1 = 3 rows and 5
                // give 2 + 2 = 4 rows.
                size += realCount % 2 == 0 ? realCount / 2 + 1 : realCount / 2 + 2;
            } else {
                // Every other section takes one row per item, header included.
                size += section.getItemCount();
            }
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        if (sections == null || position < 0) {
            return new NullPointerException("getItem: mlistData is not null");
        }
        int sectionStart = 0;
        SearchSection section;
        for (Iterator<SearchSection> iterator = sections.iterator(); iterator.hasNext(); ) {
            section = iterator.next();
            int sectionSize = section.getItemCount();
            if (sectionSize == 1) {
                continue;
            }
            // Offsets advance by each section's full item count. This matches list positions for
            // the app section and for the wallpaper header because the wallpaper section comes
            // last; wallpaper rows are resolved by getWallpaper instead.
            if (position - sectionStart < sectionSize) {
                return section.getItem(position - sectionStart);
            }
            sectionStart += sectionSize;
        }
        return null;
    }

    private SearchResultData getWallpaper(int position, int column) {
        int sectionStart = 0;
        for (SearchSection section : sections) {
            if (section.getItemCount() == 1) {
                continue;
            }
            if ("wallpaper".equals(section.getTitle())) {
                // Row r of the wallpaper section (r = position - sectionStart, starting at 1 after
                // the header) maps to item 2r - 1 on the left and 2r on the right. With an app
                // section of 4 items, the wallpaper header sits at position 4, and position 5
                // yields items 1 and 2.
                int index = 2 * (position - sectionStart) - 1 + column;
                // An odd wallpaper count makes the last row's right index equal the item count,
                // which returns null. For example, 3 wallpapers (count 4) at row 2 give left 3 and
                // right 4, so the right slot is empty.
                return index < section.getItemCount() ? (SearchResultData) section.getItem(index) : null;
            }
            sectionStart += section.getItemCount();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list fall back to the header type.
        if (sections == null || position < 0 || position > getCount()) {
            return 0;
        }
        int sectionStart = 0;
        SearchSection section;
        for (Iterator<SearchSection> iterator = sections.iterator(); iterator.hasNext(); ) {
            section = iterator.next();
            if (section.getItemCount() == 1) {
                continue;
            }
            //位于分类标签上的item view
            if (position - sectionStart == 0) {
                return 0;
            }
            // The upper bound uses the item count even for wallpapers. Their row count ceil(n / 2)
            // is always below n + 1, so every wallpaper row lands inside this range.
            if (position - sectionStart > 0 && position - sectionStart < section.getItemCount()) {
                // Values must stay within 0 to 3 to match getViewTypeCount, since the list keeps
                // one pool of recycled views per type.
                return "app".equals(section.getTitle()) ? 1 :
                        "ringtone".equals(section.getTitle()) ? 2 : 3;
            }
            sectionStart += section.getItemCount();
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder = null;
        RankItemViewHolder rankItemViewHolder = null;
        TextItemViewHolder ringtoneItemViewHolder = null;
        WallpaperItemViewHolder wallpaperHolder = null;

        // The list only hands back a convertView built earlier for the same type, so each branch
        // can cast the tag to its own holder class.
        int type = getItemViewType(position);
        if (type == 0) {
            if (convertView == null) {
                itemViewHolder = new ItemViewHolder(this);
                convertView = LayoutInflater.from(activity).inflate(LayoutIds.search_result_title, parent,
                        false);
                itemViewHolder.icon = (ImageView) convertView.findViewById(ResourceIds.title_pic);
                itemViewHolder.titleView = (TextView) convertView.findViewById(ResourceIds.title_txt);
                itemViewHolder.subtitleView = (TextView) convertView.findViewById(ResourceIds.title_more);
                itemViewHolder.root = convertView;
                convertView.setTag(itemViewHolder);
            } else {
                itemViewHolder = (ItemViewHolder) convertView.getTag();
            }
        } else if (1 == type) {
            if (convertView == null) {
                rankItemViewHolder = new RankItemViewHolder(this);
                convertView = LayoutInflater.from(activity).inflate(LayoutIds.search_result_applayout,
                        parent, false);

                rankItemViewHolder.rankImage = (VSRankImageView) convertView
                        .findViewById(ResourceIds.iconVSImageView);
                rankItemViewHolder.titleView = (TextView) convertView
                        .findViewById(ResourceIds.titleTextView);
                rankItemViewHolder.infoLayout = (LinearLayout) convertView.findViewById(ResourceIds.ranklayout);
                rankItemViewHolder.ratingBar = (VSRatingBar) convertView.findViewById(ResourceIds.llRate);
                rankItemViewHolder.sizeView = (TextView) convertView
                        .findViewById(ResourceIds.infoTextView);
                rankItemViewHolder.descView = (TextView) convertView
                        .findViewById(ResourceIds.introduceTextView);

                rankItemViewHolder.downloadButton = (SearchCircleDownloadBtn) convertView
                        .findViewById(ResourceIds.search_download_item_id);
                rankItemViewHolder.downloadButton.enableDownloadListener();
                convertView.setTag(rankItemViewHolder);
            } else {
                rankItemViewHolder = (RankItemViewHolder) convertView.getTag();
            }
        } else if (2 == type) {
            if (convertView == null) {
                ringtoneItemViewHolder = new TextItemViewHolder(this);
                convertView = LayoutInflater.from(activity).inflate(LayoutIds.search_result_ringtonelayout,
                        parent, false);
                ringtoneItemViewHolder.icon = (ImageView) convertView.findViewById(ResourceIds.iconVSImage);
                ringtoneItemViewHolder.titleView = (TextView) convertView
                        .findViewById(ResourceIds.titleTextView);
                ringtoneItemViewHolder.subtitleView = (TextView) convertView
                        .findViewById(ResourceIds.introduceTextView);

                ringtoneItemViewHolder.downloadButton = (SearchCircleDownloadBtn) convertView
                        .findViewById(ResourceIds.search_download_item_id);
                ringtoneItemViewHolder.downloadButton.enableDownloadListener();

                convertView.setTag(ringtoneItemViewHolder);
            } else {
                ringtoneItemViewHolder = (TextItemViewHolder) convertView.getTag();
            }
        } else {
            if (convertView == null) {
                wallpaperHolder = new WallpaperItemViewHolder(this);
                Display display = activity.getWindowManager().getDefaultDisplay();
                int displaywidth = display.getWidth();
                // Each wallpaper image is half the display width, and its height is 1.12780 times
                // that width. On a 1080-pixel-wide display this gives 540 by 609 pixels.
                int viewWidth = displaywidth / 2;
                convertView = LayoutInflater.from(activity).inflate(
                        LayoutIds.search_result_wallpaperlayout, parent, false);

                wallpaperHolder.leftImage = (ImageView) convertView
                        .findViewById(ResourceIds.wallpaper_VSImageView1);
                wallpaperHolder.rightImage = (ImageView) convertView
                        .findViewById(ResourceIds.wallpaper_VSImageView2);
                LayoutParams params = wallpaperHolder.leftImage.getLayoutParams();
                params.width = viewWidth;
                params.height = (int) (viewWidth * 1.12780f);
                //设置图片项的大小
                wallpaperHolder.leftImage.setLayoutParams(params);
                // The same LayoutParams object, taken from the left image, is applied to both
                // images, so they share one size.
                wallpaperHolder.rightImage.setLayoutParams(params);

                convertView.setTag(wallpaperHolder);
            } else {
                wallpaperHolder = (WallpaperItemViewHolder) convertView.getTag();
            }
        }

        String category;
        SearchResultData data;
        switch (type) {
            case 0:
                // For a header position, getItem returns the section's item 0, which this code
                // expects to be the section's title string.
                category = (String) getItem(position);
                if (category == null) {
                    throw new NullPointerException("getView mCategoryName is not null");
                }
                if ("app".equals(category)) {  //各个显示布局
                    itemViewHolder.icon.setImageResource(DrawableRes.ic_apps_mini);
                    String title = String.format(activity.getString(StringIds.search_result_apptitle),
                            appCount);
                    itemViewHolder.titleView.setText(title);
                    itemViewHolder.titleView.setTextColor(Color.parseColor("#7acd23"));
                    // Listeners are created on every bind, since a recycled header view may now
                    // stand for a different section.
                    itemViewHolder.root.setOnClickListener(new AppSectionClickListener(this));
                } else if ("ringtone".equals(category)) {
                    itemViewHolder.icon.setImageResource(DrawableRes.ic_ringtone_mini);
                    itemViewHolder.titleView.setText(String.format(
                            activity.getString(StringIds.search_result_ringtonetitle), ringtoneCount));
                    itemViewHolder.titleView.setTextColor(Color.parseColor("#fc8f4c"));
                    itemViewHolder.root.setOnClickListener(new RingtoneSectionClickListener(this));
                } else {
                    itemViewHolder.icon.setImageResource(DrawableRes.ic_wall_paper_mini);
                    itemViewHolder.titleView.setText(String.format(
                            activity.getString(StringIds.search_result_wallpapertitle), wallpaperCount));
                    itemViewHolder.titleView.setTextColor(0xffdd64ff);
                    itemViewHolder.root.setOnClickListener(new WallpaperOpenListener(this));
                }
                break;
            case 1:
                data = (SearchResultData) getItem(position);
                if (data == null) {
                    throw new NullPointerException("getView SearchResultData is not null");
                }
                // The row's data object is tagged with its row kind, 0 for apps, before it is
                // handed to the download button and the listeners.
                data.item_type = 0;
                rankItemViewHolder.item = data;
                rankItemViewHolder.rankImage.setImageUrl(data.icon);
                rankItemViewHolder.titleView.setText(data.title);

                //判断数据的合法性
                double rate = 0;
                try {
                    rate = Double.parseDouble(data.rating);
                } catch (NumberFormatException | NullPointerException e) {
                }
                // Values of 5 or above are capped at 5. NaN also fails the less-than test and
                // becomes 5; a missing or non-numeric rating stays 0, which the bar shows as 5.
                if (!(rate < 5.0)) {  //评分最多为5分
                    rate = 5.0;
                }
                rankItemViewHolder.ratingBar.setRating((float) rate);
                if (data.total_count == null) {
                    rankItemViewHolder.sizeView.setText(data.size);
                } else {
                    String infoString = data.total_count + " | " + data.size;
                    // With a total count, the line reads "count | size" and highlightDivider tints
                    // the '|'; without one, it shows the size alone.
                    highlightDivider(rankItemViewHolder.sizeView, data.total_count.length(), infoString);
                }
                String description = data.description;
                if (description != null) {
                    // The description may contain HTML markup, which Html.fromHtml renders as
                    // styled text.
                    rankItemViewHolder.descView.setText(Html.fromHtml(description));
                }
                // The download button is made non-focusable so it does not take focus away from
                // the row.
                rankItemViewHolder.downloadButton.setFocusable(false);
                rankItemViewHolder.downloadButton.setFocusableInTouchMode(false);
                //从search中进入的应用
                data.vsfrom = data.vsFullFrom = StatisticManager.joinPipe("A7", SearchActivity_VS.searchUrl, "A3");
                // The data is stored on the button under tag_info, and the button state is
                // refreshed from data.downloadState, before a new click listener is set. This way
                // a recycled button reflects the row it now shows.
                rankItemViewHolder.downloadButton.setTag(ResourceIds.tag_info, data);
                rankItemViewHolder.downloadButton.updateState(data.downloadState);
                rankItemViewHolder.downloadButton.setOnClickListener(new ItemClickListener());

                // Item的点击监听
                convertView.setOnClickListener(new AppDetailClickListener(this, data));
                break;
            case 2:
                data = (SearchResultData) getItem(position);
                if (data == null) {
                    throw new NullPointerException("getView SearchResultData is not null");
                }
                // Ringtone rows tag their data with row kind 2.
                data.item_type = 2;
                ringtoneItemViewHolder.item = data;
                ringtoneItemViewHolder.titleView.setText(data.title);
                if (data.description != null) {
                    ringtoneItemViewHolder.subtitleView.setText(Html.fromHtml(data.description));
                }
                ringtoneItemViewHolder.downloadButton.setFocusable(false);
                //来自搜索结果中铃声应用的direction为搜索结果中的铃声
                data.vsfrom = data.vsFullFrom = StatisticManager.joinPipe("A7", SearchActivity_VS.searchUrl, "A5");
                ringtoneItemViewHolder.downloadButton.setTag(ResourceIds.tag_info, data);
                ringtoneItemViewHolder.downloadButton.updateState(data.downloadState);
                ringtoneItemViewHolder.downloadButton.setOnClickListener(new ItemClickListener());
                break;
            default:
                // Wallpaper row k shows items 2k-1 and 2k of the wallpaper section.
                final SearchResultData leftdata = getWallpaper(position, 0);
                //右侧的壁纸
                final SearchResultData rightdata = getWallpaper(position, 1);
                Glide.with(activity)
                        .load((leftdata.smallUrl))
                        .placeholder(ColorResources.load_color)
                        .into(wallpaperHolder.leftImage);
                wallpaperHolder.leftImage.setOnClickListener(new WallpaperPreviewClickListener(this, leftdata));

                if (rightdata == null) {
                    // INVISIBLE keeps the empty slot's space in the row. The VISIBLE branch
                    // restores a recycled row whose right image had been hidden.
                    wallpaperHolder.rightImage.setVisibility(View.INVISIBLE);
                } else {
                    wallpaperHolder.rightImage.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(rightdata.smallUrl)
                            .placeholder(ColorResources.load_color)
                            .into(wallpaperHolder.rightImage);
                    wallpaperHolder.rightImage.setOnClickListener(new WallpaperDetailClickListener(this, rightdata));
                }
                break;
        }
        return convertView;
    }
}
