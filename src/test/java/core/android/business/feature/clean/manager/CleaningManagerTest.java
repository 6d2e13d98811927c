/*
 * Tests CleaningManager against Robolectric's ActivityManager and StatFs shadows. Memory and
 * storage figures are set directly to check the computed percentages, and a list of running
 * processes is set so that the kill made by cleanMemory can be observed through the shadow.
 */
package core.android.business.feature.clean.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleaningManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ActivityManager am =
            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

    /**
     * Builds a process entry named after its first package, with every given package in its
     * package list.
     */
    private static ActivityManager.RunningAppProcessInfo process(String... packages) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = packages[0];
        info.pkgList = packages;
        return info;
    }

    @Test
    public void reportsUsedShareOfMemoryAndStorage() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4000L;
        memory.availMem = 1000L;
        shadowOf(am).setMemoryInfo(memory);
        // The data directory gets 200 blocks with 50 free and 50 available, so 150 of 200 are
        // used: 75%.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 200, 50, 50);

        // totalMem 4000 and availMem 1000 leave 3000 used, which is 75%; the available figure is
        // returned unchanged.
        assertEquals(75, CleaningManager.getUsedMemoryPercent(context));
        assertEquals(1000L, CleaningManager.getAvailableMemory(context));
        assertEquals(75, CleaningManager.getUsedStoragePercent());
    }

    @Test
    public void cleaningEndsOtherAppsButNotThisOne() {
        // This app's process comes last, so it would be the last kill were it not skipped.
        shadowOf(am).setProcesses(Arrays.asList(process("com.other.app"),
                process(context.getPackageName())));
        CleaningManager.cleanMemory(context);
        // The shadow keeps only the most recent package passed to killBackgroundProcesses.
        assertEquals("com.other.app", shadowOf(am).getBackgroundPackage());
    }
}
