/*
 * Draws one row of a slide menu: an icon, a title, a count label on the right and a divider line
 * under the title. The title, icon and visibility of the divider and count come from XML
 * attributes read once at construction. computeSize sets the sizes from baseWidth and baseHeight
 * and from the title's and count's natural text size. computeRects turns those sizes into
 * rectangles that onMeasure and onLayout apply, so computeSize and initRects must both run before
 * computeRects. setUpdateDataNum and setRedTxtIsShow change the count label after construction.
 */
package core.android.business.viewV2.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import core.android.business.Dimen;
import core.android.business.Id;
import core.android.business.Layout;
import core.android.business.Styleable;
import core.android.business.view.AutoSizeView;

public class SlideMenuItem extends AutoSizeView {

    Rect iconRect;
    Rect titleRect;
    Rect updateNumRect;
    Rect dividerRect;

    private ImageView icon;
    private TextView title;
    private TextView updateNum;
    private View divider;

    private int iconWidth, iconHeight;
    private int titleWidth, titleHeight;
    private int updateNumWidth, updateNumHeight;
    private int dividerWidth, dividerHeight;

    private int margin;

    public SlideMenuItem(Context context) {
        super(context);
        initViews(context, null);
    }

    public SlideMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(Layout.navigation_item, this);
        icon = (ImageView) view.findViewById(Id.nav_item_icon);
        title = (TextView) view.findViewById(Id.nav_item_title);
        updateNum = (TextView) view.findViewById(Id.nav_item_updatenum);
        divider = (View) view.findViewById(Id.nav_item_divide);


        // With the one-argument constructor attrs is null, so every lookup below falls back to its
        // default: a visible divider and a hidden count.
        TypedArray arr = context.obtainStyledAttributes(attrs,
                Styleable.Drawerlayout_item);
        String titleText = arr.getString(Styleable.Drawerlayout_item_drawerlayout_title);
        int resaId = arr.getResourceId(Styleable.Drawerlayout_item_drawerlayout_icon, -1);
        int viewId = arr.getInt(Styleable.Drawerlayout_item_drawerlayout_visible,0);
        // The divider attribute maps 0 to VISIBLE, 1 to INVISIBLE and any other value to GONE; the
        // default of 0 shows it.
        if(viewId == 0){
            divider.setVisibility(View.VISIBLE);
        }else if(viewId == 1){
            divider.setVisibility(View.INVISIBLE);
        }else{
            divider.setVisibility(View.GONE);
        }

        // The count is shown only for 0; its default of 1 hides it with INVISIBLE.
        int updateNumId = arr.getInt(Styleable.Drawerlayout_item_drawerlayout_update_visible,1);
        if(updateNumId == 0){
            updateNum.setVisibility(View.VISIBLE);
        }else{
            updateNum.setVisibility(View.INVISIBLE);
        }

        icon.setImageResource(resaId);
        title.setText(titleText);
        // The TypedArray is recycled only after all values have been read and applied.
        arr.recycle();
    }

    @Override
    public final void computeSize() {
        // The margin comes from the 10dp resource, while the icon and divider widths scale with
        // baseWidth; the icon's height is 80% of its width, so 1000 gives a 130 by 104 icon and a
        // 570-wide divider.
        margin = (int) getResources().getDimension(Dimen.margin_10dp);
        iconWidth = (int) (baseWidth * 0.13);
        iconHeight = (int) (iconWidth * 0.8);
        dividerWidth = (int) (baseWidth * 0.57);
        dividerHeight = (int) (getResources().getDimension(Dimen.margin_1dp));

        // The title and count are measured unconstrained in height to capture their natural text
        // size, which later becomes their exact size in onMeasure.
        title.measure(
                MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        titleWidth = title.getMeasuredWidth();
        titleHeight = title.getMeasuredHeight();


        updateNum.measure(
                MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        updateNumWidth = updateNum.getMeasuredWidth();
        updateNumHeight = updateNum.getMeasuredHeight();

        // Example: icon 130, margin 30 and divider 570 give a width of 130 + 105 + 570 = 805; the
        // height is 9% of baseHeight, with no minimum.
        viewWidth = iconWidth + (int) (margin * 3.5) + dividerWidth;
        viewHeight = (int) (baseHeight * 0.09);
    }

    @Override
    public final void initRects() {
        iconRect = new Rect();
        titleRect = new Rect();
        updateNumRect = new Rect();
        dividerRect = new Rect();
    }

    @Override
    public final void computeRects() {
        iconRect.left = margin * 3;
        // Subtracting the divider height centres the icon in the space above the divider line.
        iconRect.top = (viewHeight - dividerHeight - iconHeight) / 2;
        iconRect.bottom = iconRect.top + iconHeight;
        iconRect.right = iconRect.left + iconWidth;

        // The title starts two margins past the icon's right edge: 3 * margin + iconWidth + 2 *
        // margin. This equals the divider's left, so title and divider line up.
        titleRect.left = iconWidth + margin * 5;
        titleRect.top = (viewHeight - dividerHeight - titleHeight) / 2;
        titleRect.bottom = titleRect.top + titleHeight;
        titleRect.right = titleRect.left + titleWidth;

        // The count is right-aligned with a 20dp inset and centred on the full view height, unlike
        // the icon and title, which leave out the divider.
        updateNumRect.left = viewWidth - updateNumWidth - (int) getResources().getDimension(Dimen.margin_20dp);
        updateNumRect.top = (viewHeight - updateNumHeight) / 2;
        updateNumRect.bottom = updateNumRect.top + updateNumHeight;
        updateNumRect.right = updateNumRect.left + updateNumWidth;

        // The divider sits half a margin below the icon's bottom and begins at the same x as the
        // title.
        dividerRect.top = iconRect.bottom + margin / 2;
        dividerRect.bottom = dividerRect.top + dividerHeight;
        dividerRect.left = iconRect.right + margin * 2;
        dividerRect.right = dividerRect.left + dividerWidth;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        icon.layout(iconRect.left, iconRect.top,
                iconRect.right, iconRect.bottom);

        title.layout(titleRect.left, titleRect.top,
                titleRect.right, titleRect.bottom);

        updateNum.layout(updateNumRect.left, updateNumRect.top,
                updateNumRect.right, updateNumRect.bottom);

        divider.layout(dividerRect.left, dividerRect.top,
                dividerRect.right, dividerRect.bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are forced to the sizes captured in computeSize, and the reported size ignores
        // the parent's specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        icon.measure(
                MeasureSpec.makeMeasureSpec(iconWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(iconHeight, MeasureSpec.EXACTLY));

        title.measure(
                MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(titleHeight, MeasureSpec.EXACTLY));

        updateNum.measure(
                MeasureSpec.makeMeasureSpec(updateNumWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(updateNumHeight, MeasureSpec.EXACTLY));

        divider.measure(
                MeasureSpec.makeMeasureSpec(dividerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(dividerHeight, MeasureSpec.EXACTLY));

        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Makes the count visible and sets its text. Its width stays the one measured in computeSize,
     * so it is laid out into that rectangle.
     */
    public void setUpdateDataNum(CharSequence num){
        updateNum.setVisibility(View.VISIBLE);
        updateNum.setText(num);
    }

    /**
     * Toggles the count between VISIBLE and INVISIBLE without changing its text, matching the
     * hidden state that the attribute default produces.
     */
    public void setRedTxtIsShow(boolean flag){
        if(flag){
            updateNum.setVisibility(View.VISIBLE);
        }else{
            updateNum.setVisibility(View.INVISIBLE);
        }
    }
}
