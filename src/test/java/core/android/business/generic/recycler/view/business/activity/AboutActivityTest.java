/*
 * Installs a PackageInfo for the app's own package with a versionName, builds AboutActivity and
 * then recreates it. It then checks the version line and that the check and forum buttons each
 * start the intent expected of them. Started intents are read from the application's shadow.
 */
package core.android.business.generic.recycler.view.business.activity;

import static core.android.business.ShownViews.assertShown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.library.util.NetworkUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionAndItsLinksOpenTheMarketAndTheForum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo self = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // The package is reinstalled with a versionName so that NetworkUtil.getVersionName has a
        // value to return. The test compares against that call rather than against the literal.
        self.versionName = "3.4.5";
        shadowOf(app.getPackageManager()).installPackage(self);

        // Recreated, as on rotation: the fragment manager rebuilds the fragment.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().recreate().get();
        TextView version = (TextView) activity.findViewById(ResourceIds.drawer_about_version);
        assertEquals("Version " + NetworkUtil.getVersionName(app), version.getText().toString());

        assertShown(activity.findViewById(ResourceIds.about_check));
        activity.findViewById(ResourceIds.about_check).performClick();
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());

        assertShown(activity.findViewById(ResourceIds.drawer_about_forums));
        // The forum button opens WebViewActivity, passing the about_forums string resource as its
        // "web" extra.
        activity.findViewById(ResourceIds.drawer_about_forums).performClick();
        Intent forum = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), forum.getComponent().getClassName());
        assertEquals(app.getString(StringIds.about_forums), forum.getStringExtra("web"));
    }
}
