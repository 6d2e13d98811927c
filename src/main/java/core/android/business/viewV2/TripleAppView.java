/*
 * Shows up to three SingleAppView cells side by side over a white background strip. measureContent
 * derives the cell width from the screen width and asks the first cell for its height, which all
 * three then share. layoutContent places the cells in a row using Rects created by calculateSize,
 * and onLayout applies them. bindTag and setTags pass each sub-item of the given item to the
 * matching cell.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import core.android.business.ColorResources;
import core.android.business.DimenRes;
import core.android.business.generic.download.BaseViewGroup;
import core.android.library.data.VSCommonItem;

import hugo.weaving.DebugLog;

public class TripleAppView extends BaseViewGroup {
    private int cellWidth;
    private int cellHeight;
    private int innerWidth;
    private int innerHeight;


    private Rect[] cellRects;
    private Rect innerRect;
    public SingleAppView[] cells = new SingleAppView[3];

    private View background;

    @DebugLog
    public TripleAppView(Context context) {

        super(context);

        // The background is added before the cells, so with the default drawing order it sits
        // behind them.
        background = new View(context);
        background.setBackgroundColor(getResources().getColor(ColorResources.common_white));
        addView(background);
        for (int i = 0; i < 3; i++) {
            cells[i] = new SingleAppView(context);
            addView(cells[i]);
        }
    }

    /**
     * One listener serves every cell and every cell's download button.
     */
    public static TripleAppView create(Context context, OnClickListener clickListener) {
        TripleAppView view = new TripleAppView(context);
        for (int i = 0; i < 3; i++) {
            view.cells[i].setOnClickListener(clickListener);
            //add  button click event
            view.cells[i].downloadButton.setOnClickListener(clickListener);
        }
        return view;
    }

    @Override
    public void measureContent() {
        measuredWidth = screenWidth;
        margin = (int) getResources().getDimension(DimenRes.margin_10dp);

        cellWidth = (screenWidth - margin * 2) / 3;

        // Only the first cell is measured, with exact width and unspecified height. Its height
        // becomes the row height for all three cells.
        cells[0].measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), MeasureSpec.getSize(0));
        cellHeight = cells[0].getMeasuredHeight();
        measuredHeight = cellHeight;

        innerWidth = measuredWidth - margin * 2;
        innerHeight = cellHeight;
    }

    @Override
    @DebugLog
    public void bindTag(Object obj) {
        if (obj != null) {
            VSCommonItem item = (VSCommonItem) obj;
            for (int i = 0; i < 3; i++) {
                // Cells past the sub-item count are made INVISIBLE rather than GONE, so they keep
                // their slot. For example, two sub-items leave the third slot blank.
                if (item == null || item.item == null || i >= item.item.length) {
                    cells[i].setVisibility(View.INVISIBLE);
                } else {
                    cells[i].setVisibility(View.VISIBLE);
                    cells[i].bindTag(item.item[i]);
                }
            }
        }
    }

    @Override
    public void layoutContent(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < 3; i++) {
            // With screen 1080 and margin 30, the cells are 340 wide and start at 30, 370 and 710.
            // The last ends at 1050, the same right edge as the background.
            cellRects[i].left = margin + cellWidth * i;
            cellRects[i].right = cellRects[i].left + cellWidth;
            cellRects[i].top = 0;
            cellRects[i].bottom = cellHeight;
        }
        innerRect.left = margin;
        innerRect.right = innerRect.left + innerWidth;
        innerRect.top = 0;
        innerRect.bottom = innerRect.top + innerHeight;
    }

    @Override
    public void calculateSize() {
        cellRects = new Rect[3];
        for (int i = 0; i < 3; i++) {
            cellRects[i] = new Rect();
        }
        innerRect = new Rect();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < 3; i++) {
            cells[i].layout(cellRects[i].left, cellRects[i].top, cellRects[i].right, cellRects[i].bottom);

        }

        background.layout(innerRect.left, innerRect.top, innerRect.right, innerRect.bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        for (int i = 0; i < 3; i++) {
            // The cells are measured again at exactly the row size fixed in measureContent.
            cells[i].measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void setTags(Object obj) {
        if (obj != null) {
            VSCommonItem item = (VSCommonItem) obj;
            if (item == null || item.item == null) {
                return;
            }
            for (int i = 0; i < 3; i++) {
                // With fewer than three sub-items, only the leading cells are tagged and the rest
                // keep their earlier tags.
                if (i >= item.item.length) {
                    break;
                }
                cells[i].setTags(item.item[i]);
            }
        }
    }
}
