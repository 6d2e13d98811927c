/*
 * Drives ApkInstaller and DownloadController under Robolectric and checks the Intents they start
 * through the shadow application. The first test fetches APK bytes from MarketServer and writes
 * them once as a plain file and once inside a zip. It then checks that both lead to ACTION_VIEW
 * with the package-archive MIME type, polling in the zip case. The second test registers a
 * launcher activity with the shadow package manager and creates DownloadHandleService. Only then
 * does it hand an item marked installed to the download controller.
 */
package core.android.library.install;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import core.android.business.service.DownloadHandleService;
import core.android.library.data.VSCommonItem;
import core.android.library.download.loader.DownloadInfo;
import core.android.library.download.manager.DownloadController;
import core.android.library.download.manager.DownloadStateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import market.MarketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * A finished APK goes to the system installer; an archive is unpacked first; an installed app
 * is opened instead of downloaded again.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkInstallerTest {

    /**
     * Reads the whole response into memory; try-with-resources closes the stream even when reading
     * throws.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void apkGoesToInstallerAndArchiveIsUnpackedFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MarketServer server = MarketServer.start();
        byte[] apk;
        try {
            // The bytes are fetched once while the server runs and reused for both cases. The
            // finally stops the server even if the fetch throws.
            apk = fetch("http://files.example/apk/com.example.notes.apk");
        } finally {
            server.stop();
        }
        // The file name has no .apk suffix, while the download URL does.
        File apkFile = new File(app.getFilesDir(), "notes");
        Files.write(apkFile.toPath(), apk);
        DownloadInfo direct = new DownloadInfo();
        direct.filePath = apkFile.getPath();
        direct.download_url = "http://files.example/apk/com.example.notes.apk";
        // The last three arguments are null, null and false. The Intent is read straight after
        // with no waiting, so this case starts it synchronously.
        ApkInstaller.install(app, direct, null, null, false);
        // getNextStartedActivity removes the Intent it returns, so the later poll can only see the
        // archive's Intent.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apkFile), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());

        File archive = new File(app.getFilesDir(), "bundle");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive));
        // The entries sit under a bundle/ directory, and a non-APK entry comes first.
        zip.putNextEntry(new ZipEntry("bundle/readme.txt"));
        zip.write("read me".getBytes("UTF-8"));
        zip.putNextEntry(new ZipEntry("bundle/notes.apk"));
        zip.write(apk);
        zip.close();
        DownloadInfo packed = new DownloadInfo();
        packed.filePath = archive.getPath();
        // This download URL ends in .zip, unlike the direct case.
        packed.download_url = "http://files.example/bundle.zip";
        ApkInstaller.install(app, packed, null, null, false);
        // the archive is unpacked on its own thread
        for (int i = 0; i < 500 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
        }
        // This follows at most 500 polls of 10 ms, about 5 s. The loop only peeks, so the Intent
        // is still queued here, and assertNotNull reports a timeout.
        install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        // The entry path is kept under the external storage root, so bundle/notes.apk lands at
        // <external>/bundle/notes.apk. Its bytes must match the fetched APK exactly.
        File unpacked = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/bundle/notes.apk");
        assertArrayEquals(apk, Files.readAllBytes(unpacked.toPath()));
        assertEquals(Uri.fromFile(unpacked), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void installedAppIsOpenedInsteadOfDownloaded() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName main = new ComponentName("com.example.launchme", "com.example.launchme.Main");
        // Adding the activity with a MAIN/LAUNCHER filter makes the package resolve as an
        // installed, launchable app.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        // The service is created before the download and destroyed in the finally even when an
        // assertion fails.
        ServiceController<DownloadHandleService> service = Robolectric.buildService(DownloadHandleService.class).create();
        try {
            VSCommonItem item = new VSCommonItem();
            item.objid = "com.example.launchme";
            item.download_url = "http://files.example/apk/com.example.launchme.apk";
            item.downloadState = DownloadStateUtil.packState(1, 6); // installed
            DownloadController.getInstance().download(item);
            // The launch is run through the main looper, which must be idled before the started
            // Intent can be read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
            // No download entry is left for this objid after the app was opened.
            assertNull(DownloadController.getInstance().getItem(item.objid));
        } finally {
            service.destroy();
        }
    }
}
