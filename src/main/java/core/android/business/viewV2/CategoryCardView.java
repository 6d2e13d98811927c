/*
 * Inflates a topic card layout and exposes its picture, title, info, date and collect views as
 * public fields. bindTag fills the texts and image from an item. setTags stores the item on the
 * card and wires the collect icon to a CollectClickListener bound to that item.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import core.android.business.ColorResources;
import core.android.business.DimenRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.download.Taggable;
import core.android.library.data.VSCommonItem;
import core.android.library.image.VSImageView;

public class CategoryCardView extends FrameLayout implements Taggable {

    public VSImageView picture;
    public TextView titleView;
    public TextView infoView;
    public TextView dateView;
    public ImageView collectButton;

    public CategoryCardView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(
                LayoutIds.item_topic_common, this);
        picture = (VSImageView) this
                .findViewById(ResourceIds.topicVSImageView);

        picture.setRatio(2.571355F);

        titleView = (TextView) this
                .findViewById(ResourceIds.topicTitleTextView);
        infoView = (TextView) this
                .findViewById(ResourceIds.topicInfoTextView);
        dateView = (TextView) this
                .findViewById(ResourceIds.topicDateTextView);
        collectButton = (ImageView) this
                .findViewById(ResourceIds.collect);
        // The collect icon is tinted with the theme colour, so the drawable's own colour does not
        // show.
        collectButton.setColorFilter(getResources().getColor(
                ColorResources.theme));
        // The card fills its parent's width and leaves a 10dp bottom margin, which spaces cards
        // apart when they are stacked.
        LayoutParams layout = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        layout.bottomMargin = getResources().getDimensionPixelSize(
                DimenRes.margin_10dp);

        this.setLayoutParams(layout);
    }

    /**
     * The listener goes on the whole card; the collect icon gets its own listener only in setTags.
     */
    public static CategoryCardView create(Context context,
                                          OnClickListener listener) {
        CategoryCardView view = new CategoryCardView(context);
        view.setOnClickListener(listener);
        return view;
    }

    @Override
    public void bindTag(Object item) {
        // The item must be a non-null VSCommonItem; its title, description and create_time are
        // passed straight to the TextViews.
        VSCommonItem vsCommonItem = (VSCommonItem) item;
        titleView.setText(vsCommonItem.title);
        picture.loadImage(vsCommonItem.picture);
        infoView.setText(vsCommonItem.description);
        dateView.setText(vsCommonItem.create_time);
    }

    @Override
    public void setTags(Object item) {
        // Each call replaces the collect icon's listener with a new one bound to this item, so a
        // reused card never keeps the earlier item's action.
        this.setTag(ResourceIds.tag_info, item);
        collectButton.setOnClickListener(new CollectClickListener(this, item));
    }

}
