/*
 * Checks that ApkScanner walks a temporary folder to a depth of 1 below the root and reports files
 * ending in .apk in any letter case, each with its size in bytes. Files one level deeper and other
 * extensions are left out: top.apk is at depth 0, one/Mixed.APK at depth 1, and one/two/deep.apk
 * at depth 2 and missing. The files hold only zero bytes, so no package can be read from them.
 */
package core.android.business.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApkScannerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the given number of zero bytes under the temporary root, creating parent folders
     * first; that count is the size the scan must report.
     */
    private File file(String path, int bytes) throws IOException {
        File f = new File(folder.getRoot(), path);
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[bytes]);
        out.close();
        return f;
    }

    @Test
    public void findsApkFilesDownToTheGivenDepth() throws IOException {
        file("top.apk", 3);
        file("one/Mixed.APK", 5);
        file("one/two/deep.apk", 7);
        file("one/notes.txt", 1);

        List<ApkInfo> found = new ApkScanner(RuntimeEnvironment.getApplication(),
                folder.getRoot(), 1, true).scan();

        List<String> names = new ArrayList<String>();
        for (ApkInfo info : found) {
            names.add(new File(info.path).getName() + ":" + info.size);
        }
        // Sorting makes the check independent of the order in which the scan visits files.
        Collections.sort(names);
        assertEquals("[Mixed.APK:5, top.apk:3]", names.toString());
        // Not a readable package: no package name, the file name stands in for the label.
        for (ApkInfo info : found) {
            assertNull(info.packageName);
            assertEquals(new File(info.path).getName(), info.label);
        }
    }
}
