/*
 * Lays out one ranking row by hand: an icon with an optional rank badge, a title, a rating bar
 * beside a count and size line, an optional description, a round download button, a background and
 * a bottom divider. measureContent derives sizes from the screen width and dimension resources,
 * and calculateSize creates the Rects that layoutContent fills, so both must run before
 * layoutContent. onMeasure forces every child to its stored size and onLayout places each child at
 * its Rect. bindTag fills the content and setTags stores the bound item under ResourceIds.tag_info
 * for the listener given to create.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import core.android.business.ColorResources;
import core.android.business.DimenRes;
import core.android.business.DrawableRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.download.Taggable;
import core.android.business.view.AutoSizeView;
import core.android.business.view.VSRatingBar;
import core.android.business.view.downloadbtn.CircleDownloadBtn;
import core.android.library.data.VSCommonItem;
import core.android.library.image.VSImageView;

public class CommonRankItem extends AutoSizeView implements Taggable {
    private VSImageView icon;
    private TextView titleView;
    private TextView infoView;
    private TextView introView;
    private View lineView;
    private VSRatingBar ratingBar;
    private CircleDownloadBtn downloadButton;
    private ImageView superscriptView;
    private View bgView;

    /**
     * Pixel sizes computed by measureContent and read by layoutContent and onMeasure; the spacingN
     * fields hold the pixel size of the matching margin dimension resource.
     */
    private int iconSize;
    private int iconHeight;
    private int spacing18;
    private int spacing15;
    private int spacing3;
    private int spacingTop2;
    private int titleWidth;
    private int titleHeight;
    private int infoWidth;
    private int infoHeight;
    private int ratingHeight;
    private int ratingWidth;
    private int buttonSize;
    private int buttonHeight;
    private int introWidth;
    private int introHeight;
    private int lineWidth;
    private int lineHeight;
    private int bgWidth;
    private int bgHeight;
    private int superscriptWidth;
    private int superscriptHeight;

    private final String simpleName = getClass().getSimpleName();

    public CommonRankItem(Context context) {
        super(context);
        initViews(context);
    }

    public CommonRankItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * The same listener serves the whole row and its download button. setTags puts the same item
     * on both, so the handler can tell them apart by the clicked view and still read the item.
     */
    public static CommonRankItem create(Context context, OnClickListener listener) {
        CommonRankItem item = new CommonRankItem(context);
        item.setOnClickListener(listener);
        item.downloadButton.setOnClickListener(listener);

        return item;
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.item_rank_commons, this);
        icon = (VSImageView) findViewById(ResourceIds.iconVSImageView);
        downloadButton = (CircleDownloadBtn) findViewById(ResourceIds.download_item_id);
        titleView = (TextView) findViewById(ResourceIds.titleTextView);
        ratingBar = (VSRatingBar) findViewById(ResourceIds.llRate);
        infoView = (TextView) findViewById(ResourceIds.infoTextView);
        introView = (TextView) findViewById(ResourceIds.introduceTextView);
        lineView = findViewById(ResourceIds.viewlines);
        bgView = findViewById(ResourceIds.bg_rank);
        superscriptView = (ImageView) findViewById(ResourceIds.superscript);

        // 10dp horizontal padding. Since children are placed at absolute Rects, layoutContent adds
        // margin_10dp to the icon's left and measureContent subtracts it twice from the title
        // width to keep this padding clear.
        setPadding((int) getResources().getDimension(DimenRes.margin_10dp), 0,
                (int) getResources().getDimension(DimenRes.margin_10dp), 0);
    }

    /**
     * Colours only the character at beginIndex + 1, when it is the '|'. For "120 | 5MB", beginIndex
     * is 3 and index 4, the '|', is coloured; a text without a divider there is left as it is.
     */
    private void highlightDivider(TextView view, int beginIndex) {
        SpannableStringBuilder builder = new SpannableStringBuilder(view.getText().toString());
        if (builder.length() > beginIndex + 1 && builder.charAt(beginIndex + 1) == '|') {
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(ColorResources.divide_color)),
                    beginIndex + 1, beginIndex + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(builder);
    }


    @Override
    public void measureContent() {
        spacing15 = (int) getResources().getDimension(DimenRes.margin_15dp);
        spacing18 = (int) getResources().getDimension(DimenRes.margin_18dp);
        spacing3 = (int) getResources().getDimension(DimenRes.margin_3dp);
        spacingTop2 = (int) getResources().getDimension(DimenRes.autoview_margintop_2dp);

        // The icon is square and 13.8% of the screen width. For example, a 1080 px screen gives
        // (int)149.04 = 149 px, and the badge, at half of that, is 74 px.
        iconSize = (int) (screenWidth * 0.138);
        iconHeight = iconSize;

        superscriptWidth = (int) (iconSize * 0.5);
        superscriptHeight = superscriptWidth;

        buttonSize = (int) getResources().getDimension(DimenRes.action_button_size);
        buttonHeight = buttonSize;

        // The title column takes what is left across the row: screen width minus icon, button,
        // four 18dp gaps and the two 10dp paddings. With a 1080 px screen, a 149 px icon, a 120 px
        // button, 54 px gaps and 30 px padding this is 1080 - 149 - 120 - 216 - 60 = 535 px.
        titleWidth = screenWidth
                - iconSize
                - buttonSize
                - spacing18 * 4
                - (int) getResources().getDimension(DimenRes.margin_10dp) * 2;
        // MeasureSpec.getSize(0) is 0, the same int as an UNSPECIFIED spec of size 0. The height
        // is therefore unconstrained, and the title's natural height at no more than titleWidth is
        // taken.
        titleView.measure(
                MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.AT_MOST),
                MeasureSpec.getSize(0));
        titleHeight = titleView.getMeasuredHeight();

        ratingHeight = (int) getResources().getDimension(DimenRes.ratingbar_height);
        ratingWidth = (int) getResources().getDimension(DimenRes.ratingbar_width);

        // Measured with no constraint in either direction, only to learn its unwrapped height. Its
        // width is set separately as the title width less the rating bar and a 10dp gap, because
        // the info text sits beside the rating bar.
        infoView.measure(
                MeasureSpec.getSize(0),
                MeasureSpec.getSize(0));
        infoHeight = infoView.getMeasuredHeight();
        infoWidth = titleWidth - ratingWidth - (int) getResources().getDimension(DimenRes.margin_10dp);

        introView.measure(
                MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.AT_MOST),
                MeasureSpec.getSize(0));
        introHeight = introView.getMeasuredHeight();
        introWidth = titleWidth;

        lineHeight = (int) getResources().getDimension(DimenRes.divdeline_height_4dp);
        lineWidth = screenWidth;


        // Row height depends only on the icon: icon height, 15dp above and below, plus the
        // divider. The text block is centred inside this height, not added to it, and the
        // background fills the row above the divider.
        measuredHeight = iconHeight + spacing15 * 2 + lineHeight;
        measuredWidth = screenWidth;

        bgHeight = measuredHeight - lineHeight;
        bgWidth = measuredWidth;
    }

    @Override
    public void bindTag(Object obj) {
        // When the tag carries a child array whose first entry is non-null, that child is shown
        // instead of the wrapper. setTags unwraps the same way, so the clicked item matches what
        // is shown.
        VSCommonItem item = (VSCommonItem) obj;
        if (null != item.item) {
            if (null != item.item[0]) {
                item = item.item[0];
            }
        }
        titleView.setText(item.title);
        icon.loadImage(item.icon);

        // With a count, the line reads count, space, '|', space, size, so the '|' sits at index
        // total_count.length() + 1, which is the index highlightDivider checks. Without a count,
        // only the size is shown and index 1 is checked, so the text stays plain unless its second
        // character is '|'.
        if (null != item.total_count && item.total_count.length() > 0) {
            infoView.setText(item.total_count + " | " + item.size);
            highlightDivider(infoView, item.total_count.length());
        } else {
            infoView.setText(item.size);
            highlightDivider(infoView, 0);
        }
        ratingBar.setRating(item.rating);

        // An empty or null description hides the description view; otherwise the description is
        // parsed as HTML.
        if (null == item.description || item.description.equals("")) {
            introView.setVisibility(View.GONE);
        } else {
            introView.setVisibility(View.VISIBLE);
            introView.setText(Html.fromHtml(item.description));
        }

        // Badge codes 11, 12 and 13 pick rank images 1 to 3. Any other code clears the badge, so a
        // rebound row doesn't keep an earlier one.
        if (item.badge_css == 11) {
            superscriptView.setImageResource(DrawableRes.rank_image_1);
        } else if (item.badge_css == 12) {
            superscriptView.setImageResource(DrawableRes.rank_image_2);
        } else if (item.badge_css == 13) {
            superscriptView.setImageResource(DrawableRes.rank_image_3);
        } else {
            superscriptView.setImageBitmap(null);
        }
        downloadButton.updateState(item.downloadState);
    }

    @Override
    public void layoutContent(boolean changed, int l, int t,
                              int r, int b) {
        bgRect.left = 0;
        bgRect.right = bgRect.left + bgWidth;
        bgRect.top = 0;
        bgRect.bottom = bgRect.top + bgHeight;

        // The icon starts after the 10dp padding and an 18dp gap, and is centred vertically in the
        // row above the divider.
        iconRect.left = spacing18 + (int) getResources().getDimension(DimenRes.margin_10dp);
        iconRect.right = iconRect.left + iconSize;
        iconRect.top = (measuredHeight - lineHeight - iconHeight) / 2;
        iconRect.bottom = iconRect.top + iconHeight;

        // The badge overlaps the icon's top-right corner: it starts a fifth of the icon size left
        // of the icon's right edge and a sixth of it above the icon's top. With a 149 px icon that
        // is 29 px in and 24 px up, for a 74 px square.
        superscriptRect.left = iconRect.right - iconSize / 5;
        superscriptRect.right = superscriptRect.left + superscriptWidth;
        superscriptRect.top = iconRect.top - iconSize / 6;
        superscriptRect.bottom = superscriptRect.top + superscriptHeight;

        titleRect.left = iconRect.right + spacing18;
        titleRect.right = titleRect.left + titleWidth;
        // This is a first vertical centring of the text block (title, 3dp gap, middle row, 2dp
        // gap, description). The branch below replaces it once it knows whether the info text or
        // the rating bar sets the middle row's height.
        titleRect.top = (measuredHeight - titleHeight - infoHeight - introHeight - spacing3 - lineHeight - spacingTop2) / 2;
        titleRect.bottom = titleRect.top + titleHeight;

        ratingRect.left = iconRect.right + spacing18;
        ratingRect.right = ratingRect.left + ratingWidth;
        ratingRect.top = titleRect.bottom + spacing3;
        ratingRect.bottom = ratingRect.top + ratingHeight;

        infoRect.left = ratingRect.right + (int) getResources().getDimension(DimenRes.margin_10dp);
        infoRect.right = infoRect.left + infoWidth;
        infoRect.top = titleRect.bottom + spacing3;
        infoRect.bottom = infoRect.top + infoHeight;

        // The taller of the info text and the rating bar sets the middle row, and the shorter one
        // is centred in it with the offset rounded up. For example, info at 40 px and rating at 25
        // px gives a rating offset of ceil(15 / 2) = 8 px. The title top is then recomputed with
        // the taller height.
        if (infoHeight > ratingHeight) {
            ratingRect.top = (int) (infoRect.top + Math.ceil((infoHeight - ratingHeight) * 1.0d / 2));
            ratingRect.bottom = ratingRect.top + ratingHeight;
            titleRect.top = (measuredHeight - titleHeight - infoHeight - introHeight - spacing3 - lineHeight - spacingTop2) / 2;
            titleRect.bottom = titleRect.top + titleHeight;
        } else {
            infoRect.top = (int) (ratingRect.top + Math.ceil((ratingHeight - infoHeight) * 1.0d / 2));
            infoRect.bottom = infoRect.top + infoHeight;
            titleRect.top = (measuredHeight - titleHeight - ratingHeight - introHeight - spacing3 - lineHeight - spacingTop2) / 2;
            titleRect.bottom = titleRect.top + titleHeight;
        }

        // The description sits spacingTop2 below the rating bar's final bottom and is as wide as
        // the title.
        introRect.left = iconRect.right + spacing18;
        introRect.right = introRect.left + introWidth;
        introRect.top = ratingRect.bottom + spacingTop2;
        introRect.bottom = introRect.top + introHeight;

        // The button follows the title column after an 18dp gap and is centred vertically above
        // the divider.
        buttonRect.left = titleRect.right + spacing18;
        buttonRect.right = buttonRect.left + buttonSize;
        buttonRect.top = (measuredHeight - lineHeight - buttonHeight) / 2;
        buttonRect.bottom = buttonRect.top + buttonHeight;

        // The divider spans the screen width along the row's bottom edge.
        lineRect.left = 0;
        lineRect.right = lineRect.left + lineWidth;
        lineRect.bottom = measuredHeight;
        lineRect.top = lineRect.bottom - lineHeight;
    }

    @Override
    public void calculateSize() {
        iconRect = new Rect();
        titleRect = new Rect();
        infoRect = new Rect();
        introRect = new Rect();
        ratingRect = new Rect();
        buttonRect = new Rect();
        lineRect = new Rect();
        bgRect = new Rect();
        superscriptRect = new Rect();
    }

    Rect iconRect;
    Rect titleRect;
    Rect infoRect;
    Rect introRect;
    Rect ratingRect;
    Rect buttonRect;
    Rect lineRect;
    Rect bgRect;
    Rect superscriptRect;

    @Override
    protected void onLayout(boolean changed, int l, int t,
                            int r, int b) {
        // The super call runs first, then every child is laid out at the Rect from layoutContent,
        // so these positions are the ones that stay.
        super.onLayout(changed, l, t, r, b);

        icon.layout(iconRect.left, iconRect.top,
                iconRect.right, iconRect.bottom);

        titleView.layout(titleRect.left, titleRect.top,
                titleRect.right, titleRect.bottom);

        infoView.layout(infoRect.left, infoRect.top,
                infoRect.right, infoRect.bottom);

        introView.layout(introRect.left, introRect.top,
                introRect.right, introRect.bottom);

        ratingBar.layout(ratingRect.left, ratingRect.top,
                ratingRect.right, ratingRect.bottom);

        downloadButton.layout(buttonRect.left, buttonRect.top,
                buttonRect.right, buttonRect.bottom);

        lineView.layout(lineRect.left, lineRect.top,
                lineRect.right, lineRect.bottom);

        bgView.layout(bgRect.left, bgRect.top, bgRect.right, bgRect.bottom);

        superscriptView.layout(superscriptRect.left, superscriptRect.top, superscriptRect.right, superscriptRect.bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured EXACTLY to the sizes from measureContent. The row then reports
        // the inherited measuredWidth and measuredHeight, whatever specs it was given.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        icon.measure(MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(iconHeight, MeasureSpec.EXACTLY));

        titleView.measure(MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(titleHeight, MeasureSpec.EXACTLY));

        infoView.measure(MeasureSpec.makeMeasureSpec(infoWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(infoHeight, MeasureSpec.EXACTLY));

        ratingBar.measure(MeasureSpec.makeMeasureSpec(ratingWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(ratingHeight, MeasureSpec.EXACTLY));

        introView.measure(MeasureSpec.makeMeasureSpec(introWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(introHeight, MeasureSpec.EXACTLY));

        lineView.measure(MeasureSpec.makeMeasureSpec(lineWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(lineHeight, MeasureSpec.EXACTLY));

        downloadButton.measure(MeasureSpec.makeMeasureSpec(buttonSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(buttonHeight, MeasureSpec.EXACTLY));

        bgView.measure(MeasureSpec.makeMeasureSpec(bgWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(bgHeight, MeasureSpec.EXACTLY));

        superscriptView.measure(MeasureSpec.makeMeasureSpec(superscriptWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(superscriptHeight, MeasureSpec.EXACTLY));

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void setTags(Object tag) {
        // Unwraps the first child as bindTag does, then tags both the row and its button with that
        // item for the shared click listener.
        VSCommonItem item = (VSCommonItem) tag;
        if (null != item.item) {
            if (null != item.item[0]) {
                item = item.item[0];
            }
        }
        setTag(ResourceIds.tag_info, item);
        downloadButton.setTag(ResourceIds.tag_info, item);
    }
}
