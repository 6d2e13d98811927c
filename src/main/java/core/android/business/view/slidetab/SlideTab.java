/*
 * Horizontally scrolling tab strip: the titles are TextViews in one LinearLayout, a spacer view
 * sits between each pair, and an indicator bar runs underneath. setTitles must run first. It
 * stores the titles, measures them through measureTabWidths, builds the tab and spacer children,
 * sizes the indicator to the selected tab and posts a scroll to it. After that, onPageScrolled
 * moves the indicator's edges and the strip's scroll between the current and next tab, and
 * setSelectPos changes which title is drawn bold.
 */
package core.android.business.view.slidetab;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.android.business.ColorResources;
import core.android.business.DimenRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的滑动tab组件。
 *
 */
public class SlideTab extends HorizontalScrollView
{
    private List<String> titles;
    private LinearLayout titleContent;
    private TabIndicator indicator;
    int tabHeight;// 修饰线高度
    int indicatorHeight;
    int tabSpacing;// 间距
    int tabPadding;// 文字边距
    /**
     * Per-tab widths: first the measured text width, then the text width plus both paddings once
     * measureTabWidths finishes.
     */
    protected List<Float> textWidths;

    public SlideTab(Context context) {
        super(context);
        initView();
    }

    public SlideTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Pixel width of the bare title text drawn with the view's paint, without any padding.
     */
    private float measureTitleWidth(TextView view, String title) {
        TextPaint paint = view.getPaint();
        return paint.measureText(title);
    }

    private View getTabView(int position) {
        if (titles == null) {
            return null;
        }
        // An out-of-range position falls back to the first tab. The index is doubled because
        // spacers fill the odd child slots, so tab 2 is child 4.
        int i = position < titles.size() && position >= 0 ? position : 0;
        return titleContent.getChildAt(i * 2);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.slide_tab, this);
        titleContent = (LinearLayout) findViewById(ResourceIds.title_content);
        indicator = (TabIndicator) findViewById(ResourceIds.title_indicate);
        setHorizontalScrollBarEnabled(false);
        setBackgroundColor(getResources().getColor(ColorResources.theme));
    }

    private void measureTabWidths() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // 设置textview左右的padding
        tabPadding = (int) getResources().getDimension(DimenRes.titlebar_text_horital_padding);

        // This title view is inflated only for its paint and is never added, so the measured
        // widths match the real tab text style.
        TextView titleTV = (TextView) LayoutInflater.from(getContext()).inflate(LayoutIds.slide_tab_title_view, this, false)
                .findViewById(ResourceIds.slide_tab_title_view_title);
        float totalTextViewWidth = 0;
        for (int i = 0; i < titles.size(); ++i) {
            float width = measureTitleWidth(titleTV, titles.get(i));
            totalTextViewWidth += width;
            textWidths.add(width);
        }
        // Full strip width: both paddings of every tab, all the text, and one spacing between each
        // pair of tabs.
        int totalWidth = (int) (tabPadding * 2 * titles.size() + totalTextViewWidth + tabSpacing * (titles.size() - 1));
        // When the strip is narrower than the screen, the padding is recomputed so the tabs fill
        // it. For example, a 1080 screen, 600 of text, three tabs and zero spacing give
        // (1080-600)/3/2 = 80 per side. Wider strips keep the dimension padding and scroll.
        if (totalWidth < screenWidth) {
            float space = screenWidth - totalTextViewWidth - tabSpacing * (titles.size() - 1);
            tabPadding = (int) (space / (float) titles.size() / 2.0F);
        }
        // Turns each text width into its full tab width using the final padding.
        for (int i = 0; i < textWidths.size(); ++i) {
            float width = textWidths.get(i);
            width += tabPadding * 2;
            textWidths.set(i, width);
        }
    }

    /**
     * 监听ViewPage的状态改变
     *
     * @param position
     *            current page
     * @param pageOffset
     *            current page offset
     */
    public void onPageScrolled(int position, float pageOffset) {
        // There are no titles before setTitles, so nothing is moved until then.
        if (titles == null || getChildCount() == 0) {
            return;
        }
        View selectedChild = getTabView(position);
        View nextChild = getTabView(position + 1 == titles.size() ? position : position + 1);// 最后一条时保持当前条
        // 改变indicator长度
        int selectedLeft = selectedChild.getLeft();
        int selectedRight = selectedChild.getRight();
        int nextLeft = nextChild.getLeft();
        int nextRight = nextChild.getRight();
        // Linear interpolation of each edge: offset 0 gives the current tab's edge and 1 gives the
        // next tab's. A left edge going from 0 to 200 at offset 0.25 yields 50.
        int indicateLeft = (int) (pageOffset * (nextLeft - selectedLeft) + selectedLeft);
        int indicateRight = (int) (pageOffset * (nextRight - selectedRight) + selectedRight);
        indicator.indicatorLeft = indicateLeft;
        indicator.indicatorRight = indicateRight;
        indicator.requestLayout();

        // 滚动tab的title
        int selectTitleScrollAmount = selectedChild.getLeft() - (getWidth() - selectedChild.getWidth()) / 2;
        int nextTitleScrollAmount = nextChild.getLeft() - (getWidth() - nextChild.getWidth()) / 2;
        // Each amount is the scroll that centres that tab in the visible width, and the strip
        // scrolls between the two by the page offset. HorizontalScrollView.scrollTo clamps the
        // value to the scrollable range.
        scrollTo((int) (selectTitleScrollAmount + pageOffset * (nextTitleScrollAmount - selectTitleScrollAmount)), 0);
    }

    /**
     * 设置tab标题，并选中指定位置
     */
    public void setTitles(List<String> titles, int selectedPosition, OnClickListener onTitleClickListener) {
        if (titles == null || titleContent == null) {
            return;
        }
        this.titles = titles;
        textWidths = new ArrayList<Float>();
        titleContent.removeAllViews();
        tabHeight = (int) getResources().getDimension(DimenRes.slidetab_height);
        // Indicator thickness is 2dp, turned into pixels by the display density.
        indicatorHeight = (int) (getResources().getDisplayMetrics().density * 2.0F);
        // Spacing must be set before measureTabWidths, which reads it.
        tabSpacing = 0;
        measureTabWidths();

        for (int i = 0; i < titles.size(); ++i) {
            View view = LayoutInflater.from(getContext()).inflate(LayoutIds.slide_tab_title_view, this, false);
            TextView titleTV = (TextView) view.findViewById(ResourceIds.slide_tab_title_view_title);
            titleTV.setText(titles.get(i));
            titleTV.setTextColor(Color.WHITE);
            titleTV.setPadding(tabPadding, 0, tabPadding, 0);
            titleTV.setGravity(Gravity.CENTER);
            titleTV.setOnClickListener(onTitleClickListener);
            titleTV.setTag(ResourceIds.tag_info, i);
            titleContent.addView(titleTV);
            if (i != titles.size() - 1) {
                View tabSpaceView = new View(getContext());
                // With zero spacing these spacers are zero-wide and only keep tabs on even child
                // indices.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tabSpacing, tabHeight);
                tabSpaceView.setLayoutParams(params);
                tabSpaceView.setBackgroundColor(getResources().getColor(ColorResources.slidetab_bg));
                titleContent.addView(tabSpaceView);
            }
            // Only the selected tab is made bold and sets the indicator width. A selectedPosition
            // outside the list leaves the indicator's layout params as they were.
            if (i == selectedPosition) {
                titleTV.getPaint().setFakeBoldText(true);
                // Sizes the indicator to the selected tab's padded width.
                RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(textWidths.get(i).intValue(), indicatorHeight);
                indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                indicator.setLayoutParams(indicatorParams);
            }
        }
        // Deferred with post instead of run now, because the children just added have not been
        // laid out yet.
        post(new ScrollToPositionTask(this, selectedPosition));
    }


    public void setColorFilter(int color) {
        // The indicator turns white whatever color is passed; only the strip background takes the
        // given color.
        indicator.setBackgroundColor(Color.WHITE);
        setBackgroundColor(color);
    }

    public void setSelectPos(int position) {
        // Clears bold on every title, and the type check skips the spacers. Setting the same text
        // again makes the view show the changed paint.
        for (int i = 0; i != titleContent.getChildCount(); ++i) {
            if (!(titleContent.getChildAt(i) instanceof TextView)) {
                continue;
            }
            TextView titleView = (TextView) titleContent.getChildAt(i);
            titleView.getPaint().setFakeBoldText(false);
            titleView.setText(titleView.getText());
        }
        // Uses the same lookup as onPageScrolled, so an out-of-range position bolds the first tab.
        TextView titleView = (TextView) getTabView(position);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setText(titleView.getText());
    }
}
