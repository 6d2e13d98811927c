/*
 * Builds a SlideTab in a bare Activity and compares its underline with the title views in its row.
 * The first test checks that the indicator's left and right edges match the selected title, first
 * for the initial selection and then after onPageScrolled moves to the last page. The second test
 * runs on an xhdpi screen with native graphics and checks that a label's left padding equals
 * titlebar_text_horital_padding in pixels.
 */
package core.android.business.view.slidetab;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;

import core.android.business.DimenRes;
import core.android.business.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The tab strip's underline sits under the selected tab and follows the pager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlideTabTest {

    @Test
    public void indicatorFollowsTheSelectedTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideTab tab = new SlideTab(activity);
        activity.setContentView(tab);
        tab.setTitles(Arrays.asList("Category", "Best", "Topic", "Rank"), 1, null);
        // Idling the main looper lets the layout pass run, so getLeft and getRight hold real
        // positions instead of zero.
        ShadowLooper.idleMainLooper();

        LinearLayout row = (LinearLayout) tab.findViewById(ResourceIds.title_content);
        View indicator = tab.findViewById(ResourceIds.title_indicate);
        // Selected tab 1 is child 2 here and tab 3 is child 6 below, so title n sits at child
        // index 2n of this row.
        View second = row.getChildAt(2);
        assertEquals(second.getLeft(), indicator.getLeft());
        assertEquals(second.getRight(), indicator.getRight());

        // Offset 0 means the pager rests fully on page 3, so the indicator must cover exactly the
        // last title.
        tab.onPageScrolled(3, 0);
        ShadowLooper.idleMainLooper();
        View last = row.getChildAt(6);
        assertEquals(last.getLeft(), indicator.getLeft());
        assertEquals(last.getRight(), indicator.getRight());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabPaddingIsTheDimensionOnADenseScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideTab tab = new SlideTab(activity);
        activity.setContentView(tab);
        // Labels wider together than the screen, so the padding is not widened to fill it.
        tab.setTitles(Arrays.asList("Recommended applications", "Most downloaded games", "Wallpapers of the week"), 0, null);

        LinearLayout row = (LinearLayout) tab.findViewById(ResourceIds.title_content);
        // getDimensionPixelSize converts the dimension at xhdpi density, so the padding must equal
        // the converted pixel value and not the raw dp number.
        assertEquals(activity.getResources().getDimensionPixelSize(DimenRes.titlebar_text_horital_padding),
                row.getChildAt(0).getPaddingLeft());
    }
}
