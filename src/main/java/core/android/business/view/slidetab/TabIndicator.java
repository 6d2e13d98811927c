package core.android.business.view.slidetab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The underline of the SlideTab. SlideTab.onPageScrolled sets indicatorLeft/indicatorRight (in the
 * coordinates of the tab row) and requests a layout; the indicator then lays itself out between
 * them. Until they are set it keeps the place its layout params give it.
 */
public class TabIndicator extends View {
    public int indicatorLeft;
    public int indicatorRight;

    public TabIndicator(Context context) {
        super(context);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // Zero or equal bounds fail this test, so a fresh indicator keeps the left and right its
        // parent gave it. Top and bottom always come from the parent.
        if (indicatorRight > indicatorLeft) {
            l = indicatorLeft;
            r = indicatorRight;
        }
        super.layout(l, t, r, b);
    }
}
