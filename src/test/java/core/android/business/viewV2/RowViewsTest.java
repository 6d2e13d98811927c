/*
 * Builds business row views the way their lists bind them and inspects what is shown. The
 * BestGalleryView tests call setItems and check the adapter size, itemCount and the number of
 * dots. The other rows come from ItemViewFactory.createItemView for a numeric row type, receive a
 * VSCommonItem under ResourceIds.tag_info and are bound by ViewTags.applyTags before their child
 * views are read. Taps on the introduction and what's-new toggles switch a TextView's max lines
 * between 4 and 100.
 */
package core.android.business.viewV2;

import static core.android.business.ShownViews.assertShown;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import core.android.business.ResourceIds;
import core.android.business.generic.download.ItemViewFactory;
import core.android.business.generic.download.ViewTags;
import core.android.library.data.VSCommonItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Row views as their lists bind them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RowViewsTest {

    @Test
    public void bannerItemWithoutPictureGetsNoPageAndTurningPagesStillWorks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BestGalleryView gallery = new BestGalleryView(activity);
        VSCommonItem[] items = new VSCommonItem[3];
        for (int i = 0; i < 3; i++) {
            items[i] = new VSCommonItem();
            // Only item 0 lacks a picture, so at most two of the three items can become pages.
            items[i].picture = i == 0 ? null : "http://api.example/img/640x320/336699/banner" + i + ".png";
        }

        gallery.setItems(items, null, "A1", null);
        // Turning one page right after binding must still work even though the skipped item
        // shortened the data.
        gallery.viewPager.setCurrentItem(gallery.viewPager.getCurrentItem() + 1, false);

        // Both the adapter data and itemCount count only items with a picture: 3 items minus the
        // one without leaves 2.
        assertEquals(2, gallery.adapter.getDataSize());
        assertEquals(2, gallery.itemCount);
    }

    @Test
    public void bannerBoundAgainWithMoreItemsHasADotPerItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BestGalleryView gallery = new BestGalleryView(activity);
        VSCommonItem[] items = new VSCommonItem[3];
        for (int i = 0; i < 3; i++) {
            items[i] = new VSCommonItem();
            items[i].picture = "http://api.example/img/640x320/336699/banner" + i + ".png";
        }

        // Binding two items and then three checks that a second bind grows the dot row instead of
        // keeping the first count.
        gallery.setItems(Arrays.copyOf(items, 2), null, "A1", null);
        gallery.setItems(items, null, "A1", null);

        // Child 1 of the gallery holds the dots, and three bound items must give three of them.
        assertEquals(3, ((ViewGroup) gallery.getChildAt(1)).getChildCount());
    }

    @Test
    public void detailIntroductionExpandsAndCollapsesOnTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VSCommonItem item = new VSCommonItem();
        // Five lines separated by <br> exceed the four-line collapsed limit, so expanding has
        // something to reveal.
        item.description = "Line one<br>Line two<br>Line three<br>Line four<br>Line five";
        View row = ItemViewFactory.createItemView(2012, new FrameLayout(activity), null);
        row.setTag(ResourceIds.tag_info, item);
        ViewTags.applyTags(row);
        TextView intro = (TextView) row.findViewById(ResourceIds.appgame_introduce);
        View toggle = row.findViewById(ResourceIds.appgame_detail_introduce_layout);
        // Collapsed, the introduction shows 4 lines; each tap on the layout flips between 100 and
        // 4.
        assertEquals(4, intro.getMaxLines());

        toggle.performClick();
        assertEquals(100, intro.getMaxLines());
        toggle.performClick();
        assertEquals(4, intro.getMaxLines());
    }

    @Test
    public void secondIntroductionExpandsAfterTheFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Neither row is bound to an item, and both are built from the same row type.
        View first = ItemViewFactory.createItemView(2012, new FrameLayout(activity), null);
        View second = ItemViewFactory.createItemView(2012, new FrameLayout(activity), null);

        first.findViewById(ResourceIds.appgame_detail_introduce_layout).performClick();
        second.findViewById(ResourceIds.appgame_detail_introduce_layout).performClick();
        // Expanding the first row must not make the second row's first tap collapse it; the second
        // row still starts collapsed and expands to 100.
        assertEquals(100, ((TextView) second.findViewById(ResourceIds.appgame_introduce)).getMaxLines());
    }

    @Test
    public void rankRowWithoutTotalCountColoursNoDivider() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VSCommonItem item = new VSCommonItem();
        item.title = "Quick Notes";
        item.size = "8 MB";
        View row = ItemViewFactory.createItemView(2005, new FrameLayout(activity), null);
        row.setTag(ResourceIds.tag_info, item);
        ViewTags.applyTags(row);
        CharSequence info = ((TextView) row.findViewById(ResourceIds.infoTextView)).getText();
        // With no total count set, the info text is just the size.
        assertEquals("8 MB", info.toString());
        // A plain String has no spans, so non-Spanned text counts as zero coloured spans; any
        // ForegroundColorSpan would mean a coloured divider was added anyway.
        assertEquals(0, info instanceof Spanned ? ((Spanned) info).getSpans(0, info.length(), ForegroundColorSpan.class).length : 0);
    }

    @Test
    public void updateRowLaysOutAndItsWhatsNewExpands() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VSCommonItem item = new VSCommonItem();
        item.title = "Quick Notes";
        item.version_name = "1.3->1.4";
        item.description = "Faster search";
        View row = ItemViewFactory.createItemView(2020, new FrameLayout(activity), null);
        row.setTag(ResourceIds.tag_info, item);
        ViewTags.applyTags(row);
        View toggle = row.findViewById(ResourceIds.show_or_hide_info);
        // Laying the row out measures the icon with the params UpdateNormalView gives it.
        assertShown(toggle);

        toggle.performClick();
        // A single tap on show_or_hide_info expands the what's-new text to 100 lines.
        assertEquals(100, ((TextView) row.findViewById(ResourceIds.update_what_new_explain)).getMaxLines());
    }
}
