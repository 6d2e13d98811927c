package core.android.business.viewV2;

import static core.android.business.ShownViews.assertShown;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import android.view.View;
import android.widget.TextView;

import core.android.business.ResourceIds;
import core.android.business.generic.download.ItemViewFactory;
import core.android.business.generic.download.ViewTags;
import core.android.library.data.VSCommonItem;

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
            items[i].picture = i == 0 ? null : "http://api.example/img/640x320/336699/banner" + i + ".png";
        }

        gallery.setItems(items, null, "A1", null);
        gallery.viewPager.setCurrentItem(gallery.viewPager.getCurrentItem() + 1, false);

        assertEquals(2, gallery.adapter.getDataSize());
        assertEquals(2, gallery.itemCount);
    }

    @Test
    public void detailIntroductionExpandsAndCollapsesOnTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VSCommonItem item = new VSCommonItem();
        item.description = "Line one<br>Line two<br>Line three<br>Line four<br>Line five";
        View row = ItemViewFactory.createItemView(2012, new FrameLayout(activity), null);
        row.setTag(ResourceIds.tag_info, item);
        ViewTags.applyTags(row);
        TextView intro = (TextView) row.findViewById(ResourceIds.appgame_introduce);
        View toggle = row.findViewById(ResourceIds.appgame_detail_introduce_layout);
        assertEquals(4, intro.getMaxLines());

        toggle.performClick();
        assertEquals(100, intro.getMaxLines());
        toggle.performClick();
        assertEquals(4, intro.getMaxLines());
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
        assertEquals(100, ((TextView) row.findViewById(ResourceIds.update_what_new_explain)).getMaxLines());
    }
}
