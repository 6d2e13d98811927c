/*
 * Lays out one app cell by hand: the icon on top, the title below it, and a rating bar beside a
 * circular download button in the bottom row. measureContent derives every size from the screen
 * width and dimension resources, and calculateSize creates the Rects. layoutContent fills those
 * Rects, and onMeasure and onLayout apply the sizes and Rects to the children. layoutContent and
 * onLayout need calculateSize to have run, and onMeasure uses the sizes from measureContent.
 * bindTag shows an item's icon, title, rating and download state, and setTags attaches the item to
 * the cell and its button.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.widget.TextView;

import core.android.business.DimenRes;
import core.android.business.DrawableRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.download.BaseViewGroup;
import core.android.business.view.VSRatingBar;
import core.android.business.view.downloadbtn.CircleDownloadBtn;
import core.android.library.data.VSCommonItem;
import core.android.library.image.VSImageView;

import hugo.weaving.DebugLog;

public class SingleAppView extends BaseViewGroup {
    public int imageWidth;
    public int imageHeight;

    public int textWidth;
    public int textHeight;
    private Rect imageRect;
    private Rect textRect;

    public int ratingWidth;
    public int ratingHeight;
    private Rect ratingRect;

    public int downloadSize;
    public int downloadHeight;
    private Rect downloadRect;
    public VSImageView imageView;
    public TextView titleView;
    public VSRatingBar ratingBar;
    public CircleDownloadBtn downloadButton;

    @DebugLog
    public SingleAppView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(LayoutIds.v3_singleappview, this);
        imageView = (VSImageView) findViewById(ResourceIds.chip_imageview);
        titleView = (TextView) findViewById(ResourceIds.chip_textview_sub_name);
        ratingBar = (VSRatingBar) findViewById(ResourceIds.chip_rating);
        downloadButton = (CircleDownloadBtn) findViewById(ResourceIds.chip_download_circle);
        setBackgroundResource(DrawableRes.item_select);
    }

    @Override
    public void measureContent() {
        margin = (int) getResources().getDimension(DimenRes.common_margin);
        // The cell is a third of the screen width less two margins. For example, screen 1080 and
        // margin 30 give (1080 − 60) / 3 = 340, and the icon is then (int)(340 × 0.73) = 248 px
        // square.
        measuredWidth = (screenWidth - margin * 2) / 3;

        imageWidth = (int) (measuredWidth * 0.73);
        imageHeight = imageWidth;
        // A height spec of 0 is UNSPECIFIED, so the title reports its natural height while its
        // width is capped at the icon width.
        titleView.measure(MeasureSpec.makeMeasureSpec(imageWidth, MeasureSpec.AT_MOST), MeasureSpec.getSize(0));
        textWidth = titleView.getMeasuredWidth();
        if (textWidth > imageWidth) {
            textWidth = imageWidth;
        }
        textHeight = titleView.getMeasuredHeight();

        ratingHeight = (int) getResources().getDimension(DimenRes.ratingbar_height_home);
        ratingWidth = (int) getResources().getDimension(DimenRes.ratingbar_width_home);

        downloadSize = (int) getResources().getDimension(DimenRes.circle_download_button);
        downloadHeight = downloadSize;

        // Four margins are reserved around the stacked icon, title and download row. Only the top
        // one is placed explicitly in layoutContent.
        measuredHeight =
                imageHeight + margin * 4 + textHeight + downloadHeight;

    }

    @Override
    public void bindTag(Object obj) {
        VSCommonItem item = (VSCommonItem) obj;
        imageView.loadImage(item.icon);
        titleView.setText(item.title);
        ratingBar.setRating(item.rating);
        downloadButton.updateState(item.downloadState);
    }

    @Override
    public void layoutContent(boolean changed, int l, int t, int r, int b) {
        // Centers the icon horizontally, e.g. (340 − 248) / 2 = 46, one margin below the top.
        imageRect.left = (measuredWidth - imageWidth) / 2;
        imageRect.right = imageRect.left + imageWidth;
        imageRect.top = margin;
        imageRect.bottom = imageRect.top + imageWidth;

        // A title narrower than the icon starts offset by half the difference, e.g. width 200
        // gives 46 + 24 = 70. Its right edge is always one margin from the cell's right edge.
        if (textWidth == imageWidth) {
            textRect.left = imageRect.left;
        } else {
            textRect.left = imageRect.left + (imageWidth - textWidth) / 2;
        }
        textRect.right = measuredWidth - margin;

        textRect.top = imageRect.bottom;
        textRect.bottom = textRect.top + textHeight;

        // integer division: the ratio is 0 unless the controls are at least as wide as the cell
        float percent = (downloadSize + ratingWidth) / measuredWidth;
        if (percent > 0.8) {
            ratingRect.left = (measuredWidth - downloadSize - ratingWidth) / 2;
        } else {
            ratingRect.left = (int) (measuredWidth * 0.1);
        }
        // This final value centers the rating bar and the button together. For example, widths 200
        // and 60 in a 340 cell give (340 − 200 − 60) / 2 = 40.
        ratingRect.left = (measuredWidth - downloadSize - ratingWidth) / 2;
        ratingRect.right = ratingRect.left + ratingWidth;

        // When the ratio is at most 0.8, the button's right edge sits at 90% of the cell width,
        // e.g. 340 × 0.9 − 60 = 246 for its left edge. Above 0.8, the button follows the rating
        // bar directly.
        if (percent > 0.8) {
            downloadRect.left = ratingRect.right;
        } else {
            downloadRect.left = (int) (measuredWidth * 0.9 - downloadSize);
        }
        downloadRect.right = downloadRect.left + downloadSize;
        downloadRect.top = textRect.bottom;
        downloadRect.bottom = downloadRect.top + downloadHeight;
        // The rating bar is vertically centered on the download button's row.
        ratingRect.top = downloadRect.top + (downloadHeight - ratingHeight) / 2;
        ratingRect.bottom = ratingRect.top + ratingHeight;
    }

    @Override
    public void calculateSize() {
        imageRect = new Rect();
        textRect = new Rect();
        ratingRect = new Rect();
        downloadRect = new Rect();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        imageView.layout(imageRect.left, imageRect.top, imageRect.right, imageRect.bottom);
        titleView.layout(textRect.left, textRect.top, textRect.right, textRect.bottom);
        ratingBar.layout(ratingRect.left, ratingRect.top, ratingRect.right, ratingRect.bottom);
        downloadButton.layout(downloadRect.left, downloadRect.top, downloadRect.right, downloadRect.bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        imageView.measure(MeasureSpec.makeMeasureSpec(imageWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(imageHeight, MeasureSpec.EXACTLY));


        titleView.measure(MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(textHeight, MeasureSpec.EXACTLY));

        ratingBar.measure(MeasureSpec.makeMeasureSpec(ratingWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(ratingHeight, MeasureSpec.EXACTLY));

        downloadButton.measure(MeasureSpec.makeMeasureSpec(downloadSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(downloadHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void setTags(Object obj) {
        // The item goes on both the cell and its download button under tag_info, so a listener
        // attached to either view can read it.
        setTag(ResourceIds.tag_info, obj);
        downloadButton.setTag(ResourceIds.tag_info, obj);
    }
}
