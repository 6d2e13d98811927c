/*
 * Installs one package, labelled Notes with version 2.1, into the shadow package manager and opens
 * the uninstall screen. It polls the main looper until the list has rows and the progress bar is
 * hidden. It then lays the RecyclerView out by hand so rows get bound, finds the Notes row by
 * title and checks its version text. Last, it taps that row's button and expects an ACTION_DELETE
 * request with a package URI.
 */
package core.android.business.generic.recycler.view.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import core.android.business.ResourceIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UninstallActivityTest {

    /**
     * Each run gets a fresh directory, so the package's source paths point at a file that exists
     * on disk.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsInstalledAppsAndTheButtonAsksTheSystemToUninstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = folder.newFile("notes.apk");
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.versionName = "2.1";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        info.applicationInfo.publicSourceDir = apk.getAbsolutePath();
        info.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(app.getPackageManager()).installPackage(info);

        UninstallActivity activity = Robolectric.buildActivity(UninstallActivity.class).setup().get();
        View root = activity.findViewById(ResourceIds.container);
        RecyclerView list = null;
        View loading = null;
        // The apps are read on the loader thread; their sizes cannot be measured on this SDK.
        for (int i = 0; i < 100; i++) {
            // At most 100 rounds with a 25 ms sleep, about 2.5 s in all, idling the looper each
            // round so results posted from the loader thread get delivered.
            shadowOf(Looper.getMainLooper()).idle();
            list = (RecyclerView) root.findViewById(ResourceIds.common_layout_recycleview);
            loading = root.findViewById(ResourceIds.loadingProgressBar);
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                    && loading.getVisibility() != View.VISIBLE) {
                break;
            }
            Thread.sleep(25);
        }
        assertTrue(list.getAdapter().getItemCount() > 0);
        assertTrue(loading.getVisibility() != View.VISIBLE);

        // Nothing lays the views out on its own here, so an exact 480 by 4000 pixel measure and
        // layout makes the RecyclerView create and bind its visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        AppViewHolder row = null;
        // Scans the bound children and keeps the last holder whose title reads Notes.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof AppViewHolder
                    && "Notes".contentEquals(((AppViewHolder) holder).title.getText())) {
                row = (AppViewHolder) holder;
            }
        }
        // The version text is versionName with a V prefix: 2.1 becomes V 2.1.
        assertEquals("V 2.1", row.apkInfo.getText().toString());
        Button button = row.uninstallButton;
        assertTrue(button.isEnabled());

        button.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        // The data URI is package: followed by the package name given at install.
        assertEquals("package:com.example.notes", started.getDataString());
    }
}
