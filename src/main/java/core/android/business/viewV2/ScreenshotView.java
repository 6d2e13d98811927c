/*
 * Shows an app's screenshots as a horizontal strip of images, each followed by a blank spacer.
 * bindTag rebuilds the strip from the item's sub-items and loads the pictures with Glide. Every
 * image carries the parent item and an id equal to its index. A ScreenshotClickListener stores
 * that index in the item before passing the tap to the listener given at construction.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import core.android.business.DimenRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.download.Taggable;
import core.android.library.data.VSCommonItem;

public class ScreenshotView extends HorizontalScrollView implements Taggable {
    OnClickListener clickListener;
    HorizontalScrollView scrollView;
    LinearLayout container;

    public ScreenshotView(Context context, OnClickListener clickListener) {
        super(context);

        this.clickListener = clickListener;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutIds.appgame_detail_screenshot, this);

        scrollView = (HorizontalScrollView) findViewById(ResourceIds.detail_screenshot_scrollview);
        container = (LinearLayout) findViewById(ResourceIds.screen_shot_layout);

        int pad = (int) getResources().getDimension(DimenRes.margin_10dp);

        // The bottom padding is half the others: a 20px margin gives 20 on the left, top and right
        // and 10 below.
        setPadding(pad, pad, pad, pad/2);
    }

    public static ScreenshotView create(Context context, OnClickListener clickListener) {
        ScreenshotView view = new ScreenshotView(context, clickListener);
        view.setHorizontalScrollBarEnabled(false);
        return view;
    }

    @Override
    public void bindTag(Object tag) {
        VSCommonItem item = (VSCommonItem) tag;
        // A null item or a null sub-item array leaves the previous strip untouched.
        if (item != null && item.item != null) {

            // Clearing first keeps images from piling up when the view is bound again.
            container.removeAllViews();

            int margin = (int) getResources().getDimension(DimenRes.common_margin);
            // Images are 200dp tall, converted to pixels (for example 400px at density 2), with
            // width following the picture.
            int height = (int) (200 * getResources().getDisplayMetrics().density);

            for (int i = 0; i < item.item.length; i++) {
                VSCommonItem subItem = item.item[i];
                ImageView imageView = new ImageView(getContext());

                container.addView(imageView, LayoutParams.WRAP_CONTENT, height);
                com.bumptech.glide.Glide.with(getContext())
                        .load(subItem.picture)
                        .into(imageView);
                imageView.setId(i);
                imageView.setTag(ResourceIds.tag_info, item);

                imageView.setOnClickListener(new ScreenshotClickListener(this, item));

                View blank = new View(getContext());
                container.addView(blank, margin, height);
            }
        }
    }

    @Override
    public void setTags(Object tag) {

    }
}
