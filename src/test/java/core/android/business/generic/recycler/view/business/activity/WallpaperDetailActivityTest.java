/*
 * Starts the wallpaper detail screen through its static start helper and recreates it as on
 * rotation. It then checks that tapping the picture opens the full-screen activity with the
 * picture URL in the url_medium extra. Tapping the full-screen picture must finish that activity.
 */
package core.android.business.generic.recycler.view.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import core.android.business.ResourceIds;
import core.android.library.data.VSCommonItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpaperDetailActivityTest {

    @Test
    public void aTapOpensFullScreenAndATapThereClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        VSCommonItem wallpaper = new VSCommonItem();
        wallpaper.objid = "w_lake";
        wallpaper.picture = "http://files.example/img/720x1280/2196f3/w_lake.png";
        // The intent that start sends is read back from the shadow application and used to build
        // the detail activity.
        WallpaperDetailActivityV5.start(app, wallpaper);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Recreated, as on rotation: the fragment manager rebuilds the fragment.
        WallpaperDetailActivityV5 detail = Robolectric.buildActivity(WallpaperDetailActivityV5.class, intent).setup()
                .recreate().get();

        detail.findViewById(ResourceIds.detail_picture).performClick();
        // The full-screen intent is read from the detail activity's shadow, since that activity
        // issued it.
        Intent fullIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(WallpaperDetailFullScreenActivity.class.getName(), fullIntent.getComponent().getClassName());
        // The URL passes through unchanged from the item's picture field to the extra.
        assertEquals(wallpaper.picture, fullIntent.getStringExtra("url_medium"));

        WallpaperDetailFullScreenActivity full = Robolectric.buildActivity(WallpaperDetailFullScreenActivity.class, fullIntent).setup().get();
        full.findViewById(ResourceIds.pic_detail_fullscreen).performClick();
        assertTrue(full.isFinishing());
    }
}
