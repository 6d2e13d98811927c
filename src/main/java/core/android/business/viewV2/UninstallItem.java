/*
 * Lays out one row of an uninstall list by hand. The icon is on the left, with the title, app size
 * and APK info stacked in the middle and an uninstall button on the right; a background panel sits
 * behind them and a divider line runs along the bottom. measureContent computes sizes from the
 * screen width and dimension resources, calculateSize creates the Rects, layoutContent fills them
 * and onLayout applies them. onMeasure measures each child at exactly its computed size.
 * layoutContent and onLayout need calculateSize to have run first.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import core.android.business.ColorResources;
import core.android.business.DimenRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.view.AutoSizeView;

public class UninstallItem extends AutoSizeView {
    private ImageView iconView;
    private Button uninstallButton;
    private TextView titleView;
    private TextView apkInfoView;
    private TextView appSizeView;
    private View lineView;
    private View bgView;
    private int margin15;
    private int margin18;
    private int margin3;

    private int iconWidth;
    private int iconHeight;
    Rect iconRect;

    private int buttonWidth;
    private int buttonHeight;
    Rect buttonRect;

    private int titleWidth;
    private int titleHeight;
    Rect titleRect;

    private int appSizeWidth;
    private int appSizeHeight;
    Rect appSizeRect;

    private  int apkInfoWidth;
    private  int apkInfoHeight;
    Rect apkInfoRect;

    private int lineWidth;
    private int dividerHeight;
    Rect lineRect;

    private int bgWidth;
    private int bgHeight;
    Rect bgRect;
    public UninstallItem(Context context) {
        super(context);
        initViews(context);
    }

    public UninstallItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.uninstall_app_item_auto, this);
        iconView = (ImageView) findViewById(ResourceIds.iconView);
        uninstallButton = (Button) findViewById(ResourceIds.uninstallButton);
        titleView = (TextView) findViewById(ResourceIds.titleTextView);
        appSizeView = (TextView) findViewById(ResourceIds.appSizeTextview);
        apkInfoView = (TextView) findViewById(ResourceIds.apkInfo);
        lineView = findViewById(ResourceIds.viewLine);
        bgView = findViewById(ResourceIds.bg_uninstall);
        // Sets horizontal padding and a background color on the row. The child positions below are
        // computed from the row's left edge and do not read this padding.
        int padding = (int)getResources().getDimension(DimenRes.margin_10dp);
        setPadding(padding, 0, padding, 0);
        setBackgroundColor(getResources().getColor(ColorResources.common_background));
    }

    @Override
    public void measureContent() {
        margin15 = (int)getResources().getDimension(DimenRes.margin_15dp);
        margin18 = (int) getResources().getDimension(DimenRes.margin_18dp);
        margin3 = (int) getResources().getDimension(DimenRes.margin_3dp);

        // The icon is 13.8% of the screen width, e.g. (int)(1080 × 0.138) = 149 px square.
        iconWidth = (int)(screenWidth*0.138);
        iconHeight = iconWidth;

        buttonWidth = (int)getResources().getDimension(DimenRes.uninstall_size);
        buttonHeight = buttonWidth;

        // The middle column takes what is left after the icon, the button, four 18dp gaps and two
        // 10dp margins, e.g. 1080 − 149 − 60 − 4 × 54 − 2 × 30 = 595.
        titleWidth = screenWidth - iconWidth - buttonWidth - margin18 * 4 - (int)getResources().getDimension(DimenRes.margin_10dp)*2;
        // The APK info text is measured first at that width. Title and app size are then measured
        // at the same maximum width, each with unspecified height, so they report their natural
        // heights.
        apkInfoView.measure(MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.AT_MOST), MeasureSpec.getSize(0));
        apkInfoHeight = apkInfoView.getMeasuredHeight();
        apkInfoWidth = titleWidth;


        titleView.measure(MeasureSpec.makeMeasureSpec(apkInfoWidth, MeasureSpec.AT_MOST), MeasureSpec.getSize(0));
        titleHeight = titleView.getMeasuredHeight();

        appSizeView.measure(MeasureSpec.makeMeasureSpec(apkInfoWidth, MeasureSpec.AT_MOST), MeasureSpec.getSize(0));
        appSizeHeight = appSizeView.getMeasuredHeight();
        appSizeWidth = titleWidth;
        lineWidth = screenWidth;
        dividerHeight = (int) getResources().getDimension(DimenRes.divdeline_height_4dp);
        // Row height follows only the icon: 15dp above and below it plus the divider, e.g. 149 + 2
        // × 45 + 12 = 251. The text heights do not enlarge it.
        measuredHeight = iconHeight + margin15 * 2 + dividerHeight;
        measuredWidth = screenWidth;
        // The background panel covers the row minus the divider strip at the bottom.
        bgHeight = measuredHeight - dividerHeight;
        bgWidth = measuredWidth;
    }
    @Override
    public void layoutContent(boolean changed, int l, int t, int r, int b) {
        bgRect.left = 0;
        bgRect.right = bgRect.left + bgWidth;
        bgRect.top = 0;
        bgRect.bottom = bgRect.top+ bgHeight;
        // The icon's left edge is one 18dp gap plus the 10dp margin. With the gaps and the button,
        // the layout leaves the same 84 px on the right, e.g. 84 + 149 + 54 + 595 + 54 + 60 + 84 =
        // 1080.
        iconRect.left = margin18+(int) getResources().getDimension(DimenRes.margin_10dp);
        iconRect.right = iconRect.left + iconWidth;
        // The icon is vertically centered in the area above the divider, e.g. (251 − 12 − 149) / 2
        // = 45.
        iconRect.top = (measuredHeight-dividerHeight - iconHeight)/2;
        iconRect.bottom = iconRect.top + iconHeight;

        titleRect.left = iconRect.right+margin18;
        titleRect.right = titleRect.left + titleWidth;
        // Centers the three-line text block and its 3dp gap in the area above the divider. App
        // size and APK info then stack directly under the title.
        titleRect.top = (measuredHeight-titleHeight-appSizeHeight-apkInfoHeight-margin3-dividerHeight)/2;
        titleRect.bottom = titleRect.top + titleHeight;

        appSizeRect.left = iconRect.right + margin18;
        appSizeRect.right = appSizeRect.left + appSizeWidth;
        appSizeRect.top = titleRect.bottom+margin3;
        appSizeRect.bottom = appSizeRect.top + appSizeHeight;
        apkInfoRect.left = iconRect.right +margin18;
        apkInfoRect.right = apkInfoRect.left + apkInfoWidth;
        apkInfoRect.top = appSizeRect.bottom;
        apkInfoRect.bottom = apkInfoRect.top + apkInfoHeight;

        buttonRect.left = apkInfoRect.right+margin18;
        buttonRect.right = buttonRect.left + buttonWidth;
        // The button is vertically centered the same way as the icon.
        buttonRect.top = (measuredHeight-dividerHeight - buttonHeight)/2;
        buttonRect.bottom =buttonRect.top+buttonHeight;

        lineRect.left = 0;
        lineRect.right = lineRect.left + lineWidth;
        // The divider fills the bottom dividerHeight pixels of the row, below the background
        // panel.
        lineRect.bottom = measuredHeight;
        lineRect.top = lineRect.bottom - dividerHeight;
    }

    @Override
    public void calculateSize() {
        iconRect = new Rect();

        titleRect = new Rect();

        appSizeRect = new Rect();

        apkInfoRect = new Rect();

        buttonRect = new Rect();

        lineRect = new Rect();

        bgRect = new Rect();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        iconView.layout(iconRect.left, iconRect.top, iconRect.right, iconRect.bottom);

        titleView.layout(titleRect.left, titleRect.top, titleRect.right, titleRect.bottom);

        appSizeView.layout(appSizeRect.left, appSizeRect.top, appSizeRect.right, appSizeRect.bottom);

        apkInfoView.layout(apkInfoRect.left, apkInfoRect.top, apkInfoRect.right, apkInfoRect.bottom);

        uninstallButton.layout(buttonRect.left, buttonRect.top, buttonRect.right, buttonRect.bottom);

        lineView.layout(lineRect.left, lineRect.top, lineRect.right, lineRect.bottom);

        bgView.layout(bgRect.left, bgRect.top, bgRect.right, bgRect.bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        iconView.measure(MeasureSpec.makeMeasureSpec(iconWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(iconHeight, MeasureSpec.EXACTLY));

        titleView.measure(MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(titleHeight, MeasureSpec.EXACTLY));

        appSizeView.measure(MeasureSpec.makeMeasureSpec(appSizeWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(appSizeHeight, MeasureSpec.EXACTLY));

        apkInfoView.measure(MeasureSpec.makeMeasureSpec(apkInfoWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(apkInfoHeight, MeasureSpec.EXACTLY));

        uninstallButton.measure(MeasureSpec.makeMeasureSpec(buttonWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(buttonHeight, MeasureSpec.EXACTLY));

        lineView.measure(MeasureSpec.makeMeasureSpec(lineWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(dividerHeight, MeasureSpec.EXACTLY));

        bgView.measure(MeasureSpec.makeMeasureSpec(bgWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(bgHeight, MeasureSpec.EXACTLY));

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

}
