/*
 * Checks that the screenshot viewer opens at the index given in its intent and that its dot
 * indicators mark the current page. The intent carries three image addresses and index 1, so the
 * pager should have three pages with page 1 current. The dot at the current index should use
 * big_shot and the others small_shot. Moving the pager to page 2 must move the big dot, showing
 * that the dots follow page changes.
 */
package core.android.business.generic.recycler.view.business.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import core.android.business.DrawableRes;
import core.android.business.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenShotActivityTest {

    /**
     * Returns the resource id that the dot's background drawable was created from, read through
     * the Robolectric drawable shadow, so dots are compared by resource rather than by drawable
     * instance.
     */
    private static int dot(ViewGroup dots, int index) {
        return shadowOf(dots.getChildAt(index).getBackground()).getCreatedFromResId();
    }

    @Test
    public void opensAtTheGivenShotAndTheDotsFollowThePager() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ScreenShotActivity.class)
                .putExtra("extra_screenshot", new String[] {"http://files.example/1.png",
                        "http://files.example/2.png", "http://files.example/3.png"})
                .putExtra("extra_screenshot_index", 1);
        ScreenShotActivity activity = Robolectric.buildActivity(ScreenShotActivity.class, intent).setup().get();

        ViewPager pager = (ViewPager) activity.findViewById(ResourceIds.viewpager);
        ViewGroup dots = (ViewGroup) activity.findViewById(ResourceIds.viewpager_indicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, dots.getChildCount());
        assertEquals(DrawableRes.big_shot, dot(dots, 1));
        assertEquals(DrawableRes.small_shot, dot(dots, 0));

        // The dots are checked straight after the call with no looper idle, so their update has to
        // happen within setCurrentItem.
        pager.setCurrentItem(2);
        assertEquals(DrawableRes.big_shot, dot(dots, 2));
        assertEquals(DrawableRes.small_shot, dot(dots, 1));
    }
}
