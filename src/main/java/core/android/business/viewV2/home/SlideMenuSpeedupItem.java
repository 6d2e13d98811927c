/*
 * Draws the bottom panel of a slide menu: an icon on the left and, to its right, two stacked pairs
 * of a text line above a progress bar. The getters expose the children so other code can set their
 * text and progress. computeSize derives the icon, bar and gap sizes from baseWidth and baseHeight
 * and measures the two texts. computeRects stacks the four right-hand children from the top using
 * verticalGap, and onMeasure and onLayout apply those sizes and rectangles. computeSize and
 * initRects must both run before computeRects.
 */
package core.android.business.viewV2.home;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import core.android.business.Dimen;
import core.android.business.Id;
import core.android.business.Layout;
import core.android.business.view.AutoSizeView;

public class SlideMenuSpeedupItem extends AutoSizeView {

    private ImageView speedupImg;
    private TextView ramTxt, storageTxt;
    private ProgressBar ramBar, storageBar;
    private int iconWidth, iconHeight;
    private int ramTxtWidth, ramTxtHeight;
    private int ramBarWidth, ramBarHeight;
    private int storageTxtWidth, storageTxtHeight;
    private int storageBarWidth, storageBarHeight;

    private int padding;                     //控件左右间Padding
    private int verticalGap;                     //垂直方向的间隙

    Rect iconRect;
    Rect ramTxtRect;
    Rect ramBarRect;
    Rect storageTxtRect;
    Rect storageBarRect;

    public SlideMenuSpeedupItem(Context context) {
        super(context);
        initViews(context);
    }

    public SlideMenuSpeedupItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(Layout.navigation_bottom, this);
        speedupImg = (ImageView) view.findViewById(Id.speedup_img);
        ramTxt = (TextView) view.findViewById(Id.ram_txt);
        ramBar = (ProgressBar) view.findViewById(Id.ram_progress);
        storageTxt = (TextView) view.findViewById(Id.storge_txt);
        storageBar = (ProgressBar) view.findViewById(Id.storge_progress);
    }

    @Override
    public final void computeSize() {
        // The icon is square at 20% of baseWidth, and the padding is 30% of that: 1000 gives 200
        // and 60. Both bars are 45% of baseWidth wide (450) and 10dp tall.
        iconHeight = iconWidth = (int) (baseWidth * 0.2);
        padding = (int) (iconWidth * 0.3);
        ramBarWidth = (int) (baseWidth * 0.45);
        ramBarHeight = (int) getResources().getDimension(Dimen.margin_10dp);
        storageBarWidth = ramBarWidth;
        storageBarHeight = ramBarHeight;

        // Both texts are measured unconstrained in height to take their natural size; the width
        // bound is viewWidth's value before it is reassigned below.
        ramTxt.measure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        ramTxtWidth = ramTxt.getMeasuredWidth();
        ramTxtHeight = ramTxt.getMeasuredHeight();

        storageTxt.measure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        storageTxtWidth = storageTxt.getMeasuredWidth();
        storageTxtHeight = storageTxt.getMeasuredHeight();

        // Example: 200 + 450 + 3 * 60 = 830. The height is 25% of baseHeight, raised to the 150dp
        // resource if smaller.
        viewWidth = iconWidth + ramBarWidth + (padding * 3);
        viewHeight = (int) (baseHeight * 0.25);
        int minHeight = (int) getResources().getDimension(Dimen.layout_150dp);
        viewHeight = viewHeight >= minHeight ? viewHeight : minHeight;

        // verticalGap is a third of the height left over after two bars and two text lines.
        // Example: 400 tall, bars 30 and texts 40 give (400 - 140) / 3 = 86.
        int sumHeight = ramBarHeight * 2 + ramTxtHeight * 2;
        verticalGap = (viewHeight - sumHeight) / 3;
    }

    @Override
    public final void initRects() {
        iconRect = new Rect();
        ramTxtRect = new Rect();
        ramBarRect = new Rect();
        storageTxtRect = new Rect();
        storageBarRect = new Rect();
    }

    @Override
    public final void computeRects() {
        // The icon is centred vertically, one padding from the left edge; the texts and bars all
        // share a left edge one padding past the icon.
        iconRect.left = padding;
        iconRect.top = (viewHeight - iconHeight) / 2;
        iconRect.bottom = iconRect.top + iconHeight;
        iconRect.right = iconRect.left + iconWidth;

        ramTxtRect.left = iconRect.right + padding;
        // The column is stacked top-down from one gap. In the example, the RAM text spans 86 to
        // 126 and the RAM bar 134 to 164, after a tenth of a gap (8).
        ramTxtRect.top = verticalGap;
        ramTxtRect.bottom = ramTxtRect.top + ramTxtHeight;
        ramTxtRect.right = ramTxtRect.left + ramTxtWidth;

        ramBarRect.left = ramTxtRect.left;
        ramBarRect.top = ramTxtRect.bottom + verticalGap / 10;
        ramBarRect.bottom = ramBarRect.top + ramBarHeight;
        ramBarRect.right = ramBarRect.left + ramBarWidth;

        storageTxtRect.left = ramBarRect.left;
        // Half a gap separates the two pairs: the storage text spans 207 to 247 and the storage
        // bar 255 to 285 in the example.
        storageTxtRect.top = ramBarRect.bottom + verticalGap / 2;
        storageTxtRect.bottom = storageTxtRect.top + storageTxtHeight;
        storageTxtRect.right = storageTxtRect.left + storageTxtWidth;

        storageBarRect.left = storageTxtRect.left;
        storageBarRect.top = storageTxtRect.bottom + verticalGap / 10;
        storageBarRect.bottom = storageBarRect.top + storageBarHeight;
        storageBarRect.right = storageBarRect.left + storageBarWidth;
    }

    public ProgressBar getRamBar() {
        return ramBar;
    }

    public TextView getRamTxt() {
        return ramTxt;
    }

    public ImageView getSpeedupImg() {
        return speedupImg;
    }

    public ProgressBar getStorageBar() {
        return storageBar;
    }

    public TextView getStorageTxt() {
        return storageTxt;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        speedupImg.layout(iconRect.left, iconRect.top,
                iconRect.right, iconRect.bottom);

        ramTxt.layout(ramTxtRect.left, ramTxtRect.top,
                ramTxtRect.right, ramTxtRect.bottom);

        ramBar.layout(ramBarRect.left, ramBarRect.top,
                ramBarRect.right, ramBarRect.bottom);

        storageTxt.layout(storageTxtRect.left, storageTxtRect.top,
                storageTxtRect.right, storageTxtRect.bottom);

        storageBar.layout(storageBarRect.left, storageBarRect.top,
                storageBarRect.right, storageBarRect.bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are forced to their precomputed sizes, and the view reports viewWidth and
        // viewHeight whatever the parent's specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        speedupImg.measure(
                MeasureSpec.makeMeasureSpec(iconWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(iconHeight, MeasureSpec.EXACTLY));

        ramTxt.measure(
                MeasureSpec.makeMeasureSpec(ramTxtWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(ramTxtHeight, MeasureSpec.EXACTLY));

        ramBar.measure(
                MeasureSpec.makeMeasureSpec(ramBarWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(ramBarHeight, MeasureSpec.EXACTLY));

        storageTxt.measure(
                MeasureSpec.makeMeasureSpec(storageTxtWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(storageTxtHeight, MeasureSpec.EXACTLY));

        storageBar.measure(
                MeasureSpec.makeMeasureSpec(storageBarWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(storageBarHeight, MeasureSpec.EXACTLY));

        setMeasuredDimension(viewWidth, viewHeight);
    }

}
