/*
 * Draws a card as wide as the screen, holding one centred button with white text whose label comes
 * from an item's title. measureContent works out the button and card sizes from the screen width
 * and a 10dp margin. calculateSize allocates the bounds rectangle, layoutContent fills it, and
 * onMeasure and onLayout then apply the stored sizes to the button. The sizing methods must
 * therefore run before the measure and layout passes read their fields.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.widget.TextView;

import core.android.business.DimenRes;
import core.android.business.DrawableRes;
import core.android.business.ResourceIds;
import core.android.business.generic.download.Taggable;
import core.android.business.listhandler.ExpandableItem;
import core.android.business.view.AutoSizeView;
import core.android.library.data.VSCommonItem;

import java.util.Locale;

public class AdCardView extends AutoSizeView implements Taggable {

    private TextView button;

    /**
     * Stays null until calculateSize runs, so layoutContent or onLayout called before that throws
     * a NullPointerException.
     */
    Rect buttonBounds;

    private int buttonWidth;
    private int buttonHeight;

    private int padding;

    /**
     * The constructor is private, so callers go through create, which also attaches the click
     * listener to the whole card.
     */
    private AdCardView(Context context) {
        super(context);
        button = new TextView(context);
        button.setTextSize(18);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setBackgroundResource(DrawableRes.action_buttom_onclick);
        addView(button);
        padding = (int) getResources().getDimension(DimenRes.margin_10dp);
        this.setPadding(padding, padding, padding, padding);
    }

    @Override
    public void measureContent() {
        measuredWidth = screenWidth;
        // MeasureSpec.getSize(UNSPECIFIED) is 0, and 0 used as a spec means unspecified with size
        // 0, so the text height is not limited.
        button.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST),
                MeasureSpec.getSize(MeasureSpec.UNSPECIFIED));
        // With margin 30px and a measured text height of 50, buttonHeight is 50+60=110, the card
        // height is 110+60=170 and buttonWidth on a 1080px screen is 1020.
        buttonHeight = button.getMeasuredHeight() + (int) getResources().getDimension(DimenRes.margin_10dp) * 2;
        measuredHeight = buttonHeight + (int) getResources().getDimension(DimenRes.margin_10dp) * 2;
        buttonWidth = measuredWidth - (int) getResources().getDimension(DimenRes.margin_10dp) * 2;

    }

    public static AdCardView create(Context context, OnClickListener listener) {
        AdCardView cardView = new AdCardView(context);
        cardView.setOnClickListener(listener);
        return cardView;
    }

    @Override
    public void bindTag(Object item) {
        // A null item or one that is not a VSCommonItem throws here or at the title check, because
        // the title is read without a null check on the item.
        VSCommonItem commonItem = (VSCommonItem) item;
        if(commonItem instanceof ExpandableItem){
            setTag(ResourceIds.tag_info, commonItem);
        }else{
            setTag(ResourceIds.tag_info, null);
        }
        // The title is lower-cased and trimmed, so " More " shows "More". Any other non-null title
        // shows "Update All (title)", and a null title shows plain "Update All".
        if (commonItem.title != null && commonItem.title.toLowerCase(Locale.ENGLISH).trim().equals("more")) {
            button.setText("More");
        } else if(commonItem.title != null){
            button.setText("Update All (" + commonItem.title + ")");
        }  else {
            button.setText("Update All");
        }
    }

    @Override
    public void layoutContent(boolean changed, int l, int t, int r, int b) {
        // Using the numbers above, the button sits at (30,30)-(1050,140), which leaves a 30px band
        // below it inside the 170px card.
        buttonBounds.left = (int) getResources().getDimension(DimenRes.margin_10dp);
        buttonBounds.right = buttonBounds.left + buttonWidth;
        buttonBounds.top = (int) getResources().getDimension(DimenRes.margin_10dp);
        buttonBounds.bottom = buttonBounds.top + buttonHeight;
    }

    @Override
    public void calculateSize() {
        buttonBounds = new Rect();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        button.layout(buttonBounds.left, buttonBounds.top, buttonBounds.right,
                buttonBounds.bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The button is measured again at exactly the stored size, so its own measurement from
        // measureContent only sets the height base.
        button.measure(MeasureSpec.makeMeasureSpec(buttonWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(buttonHeight, MeasureSpec.EXACTLY));
        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void setTags(Object item) {

    }

}
