/*
 * Lays out a fixed-size header row for a slide menu. On the left are two images of the same square
 * size, stacked at identical bounds. Beside them sit a text field and a view that share one
 * rectangle, and a checkbox sits near the right edge below the text line. computeSize derives
 * every size from the inherited baseWidth and baseHeight, initRects creates the rectangles, and
 * computeRects fills them from those sizes; onMeasure and onLayout then apply the results to the
 * children. computeSize must run before computeRects, which reads margin and spacing, and
 * initRects must run before computeRects or onLayout, which dereference the rectangles.
 */
package core.android.business.viewV2.home;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import core.android.business.Dimen;
import core.android.business.Id;
import core.android.business.Layout;
import core.android.business.view.AutoSizeView;

public class SlidMenuHeaderItem extends AutoSizeView{

    private ImageView headerImgSrc,headerImg;
    private EditText userName;
    private View userNameView;
    private CheckBox checkBox;
    /**
     * Pixel sizes written by computeSize and read by computeRects and onMeasure; each pair is
     * width then height.
     */
    private int headerImgSrcWidth,headerImgSrcHeight;
    private int headerImgWidth,headerImgHeight;
    private int userNameWidth,userNameHeight;
    private int userNameViewWidth,userNameViewHeight;
    private int arrowWidth,arrowHeight;
    private int checkBoxWidth,checkBoxHeight;

    /**
     * Outer margin, set to 30% of the image side, so it scales with baseWidth rather than coming
     * from a dimension resource.
     */
    private int margin;
    private int spacing;            //不同控件间的一些间距

    /**
     * Child bounds in this view's own coordinates; they are null until initRects runs and hold
     * zeros until computeRects fills them.
     */
    Rect headerImgSrcRect;
    Rect headerImgRect;
    Rect userNameRect;
    Rect arrowRect;
    Rect checkBoxRect;

    public SlidMenuHeaderItem(Context context) {
        super(context);
        initViews(context);
    }

    public SlidMenuHeaderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Inflating with this as the root attaches the layout's views as children of this view, so the
     * lookups below find them here. The checkbox gets a uniform 10dp padding from resources.
     */
    private void initViews(Context contex){
        LayoutInflater inflater = LayoutInflater.from(contex);
        View view = inflater.inflate(Layout.navigation_header, this);
        headerImgSrc = (ImageView)view.findViewById(Id.user_head_pic_src);
        headerImg = (ImageView)view.findViewById(Id.user_head_pic);
        userName = (EditText)view.findViewById(Id.user_name);
        userNameView = view.findViewById(Id.user_name_view);
        checkBox = (CheckBox) view.findViewById(Id.visible_cbox);
        int padding = (int) getResources().getDimension(Dimen.padding_10dp);
        checkBox.setPadding(padding,padding,padding,padding);
    }

    @Override
    public final void computeSize(){
        // All four image dimensions share one value, so both images are the same square; with
        // baseWidth 1000 the side is 200 and margin becomes 60.
        headerImgWidth = headerImgSrcWidth = headerImgHeight = headerImgSrcHeight = (int)(baseWidth * 0.2);
        margin = (int)(headerImgSrcWidth * 0.3);

        // The text field is measured only to learn its natural single-line height. The width bound
        // is whatever viewWidth holds before this method reassigns it further down.
        userName.measure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
        // The text field and its companion view get a width fixed at 30% of baseWidth and the
        // measured height, so the text content does not change the width.
        userNameViewWidth = userNameWidth = (int)(baseWidth * 0.3);
        userNameViewHeight = userNameHeight = userName.getMeasuredHeight();
        // The arrow is a square as tall as the text line, which keeps it level with the name in
        // computeRects.
        arrowWidth = arrowHeight = userNameHeight;

        // Example: a text height of 50 and margin 60 give checkbox width 25 + 30 = 55 and height
        // 12 + 30 = 42 (integer division).
        checkBoxWidth =  arrowWidth / 2 + margin / 2;
        checkBoxHeight =  arrowHeight / 4 + margin /2;

        // With the numbers above, the width is 200 + 300 + 50 + 4 * 60 = 790.
        viewWidth = headerImgWidth + userNameWidth + arrowWidth + margin * 4;
        viewHeight = (int) (baseHeight * 0.18);
        int minHeight = (int) getResources().getDimension(Dimen.layout_120dp);
        // The height is 18% of baseHeight but never less than the 120dp resource; a baseHeight of
        // 1600 gives 288 unless 120dp is larger.
        viewHeight = viewHeight >= minHeight ? viewHeight : minHeight;

        int sumWidth = headerImgWidth + userNameWidth + arrowWidth + checkBoxWidth;
        // The room left after the four widths is split into four equal gaps: (790 - 605) / 4 = 46
        // with the example numbers.
        spacing = (viewWidth - sumWidth) / 4;
    };

    @Override
    public final void initRects(){
        headerImgSrcRect = new Rect();
        headerImgRect = new Rect();
        userNameRect = new Rect();
        arrowRect = new Rect();
        checkBoxRect = new Rect();
    };

    @Override
    public final void computeRects(){
        // Both images share one rectangle and are centred vertically; for a 288-tall view and a
        // 200 side, the top is (288 - 200) / 2 = 44.
        headerImgSrcRect.left = headerImgRect.left = margin;
        headerImgSrcRect.top = headerImgRect.top = (viewHeight - headerImgSrcHeight)/2;
        headerImgSrcRect.bottom = headerImgRect.bottom = headerImgSrcRect.top + headerImgSrcHeight;
        headerImgSrcRect.right = headerImgRect.right = headerImgSrcRect.left + headerImgSrcWidth;

        // The name starts one spacing gap after the images (60 + 200 + 46 = 306 in the example)
        // and is centred vertically on its own height.
        userNameRect.left = headerImgRect.right + spacing;
        userNameRect.top = (viewHeight - userNameHeight) / 2;
        userNameRect.bottom = userNameRect.top + userNameHeight;
        userNameRect.right = userNameRect.left + userNameWidth;

        // Right-aligned with a 20dp inset from the computed view width and top-aligned with the
        // name, so the arrow shares the text line.
        arrowRect.left = viewWidth - arrowWidth - (int) getResources().getDimension(Dimen.margin_20dp);
        arrowRect.top = userNameRect.top;
        arrowRect.bottom = arrowRect.top + arrowHeight;
        arrowRect.right = arrowRect.left + arrowWidth;

        // The checkbox uses the same 20dp right inset, and its top sits two spacing gaps below the
        // arrow's bottom, e.g. 92 pixels with spacing 46.
        checkBoxRect.left = viewWidth - checkBoxWidth - (int) getResources().getDimension(Dimen.margin_20dp);
        checkBoxRect.top = arrowRect.bottom + spacing * 2;
        checkBoxRect.bottom = checkBoxRect.top + checkBoxHeight;
        checkBoxRect.right = checkBoxRect.left + checkBoxWidth;
    };

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public ImageView getHeaderImg() {
        return headerImg;
    }

    public ImageView getHeaderImgSrc() {
        return headerImgSrc;
    }

    public EditText getUserName() {
        return userName;
    }

    public View getUserNameView() {
        return userNameView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        // After the superclass pass, each child is placed at its precomputed rectangle. The text
        // field and its companion view receive identical bounds.
        super.onLayout(changed, left, top, right, bottom);

        headerImgSrc.layout(headerImgSrcRect.left, headerImgSrcRect.top,
                headerImgSrcRect.right, headerImgSrcRect.bottom);

        headerImg.layout(headerImgRect.left, headerImgRect.top,
                headerImgRect.right, headerImgRect.bottom);

        userName.layout(userNameRect.left, userNameRect.top,
                userNameRect.right, userNameRect.bottom);

        userNameView.layout(userNameRect.left, userNameRect.top,
                userNameRect.right, userNameRect.bottom);

        checkBox.layout(checkBoxRect.left, checkBoxRect.top,
                checkBoxRect.right, checkBoxRect.bottom);
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is forced to its precomputed size with EXACTLY, and this view reports
        // viewWidth and viewHeight regardless of the specs the parent passes in.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        headerImgSrc.measure(
                MeasureSpec.makeMeasureSpec(headerImgSrcWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerImgSrcHeight, MeasureSpec.EXACTLY));

        headerImg.measure(
                MeasureSpec.makeMeasureSpec(headerImgWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerImgHeight, MeasureSpec.EXACTLY));

        userName.measure(
                MeasureSpec.makeMeasureSpec(userNameWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(userNameHeight, MeasureSpec.EXACTLY));

        userNameView.measure(
                MeasureSpec.makeMeasureSpec(userNameViewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(userNameViewHeight, MeasureSpec.EXACTLY));

        checkBox.measure(
                MeasureSpec.makeMeasureSpec(checkBoxWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(checkBoxHeight, MeasureSpec.EXACTLY));

        setMeasuredDimension(viewWidth, viewHeight);
    }
}
