/*
 * Gives the shadow ActivityManager one running process that belongs to another package, opens the
 * clean screen, and waits for the memory text that the cleaning thread posts back. The package
 * passed to killBackgroundProcesses must be that process's package. The text must read a zero size
 * followed by the memory-saved string.
 */
package core.android.business.generic.recycler.view.business.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.TextView;

import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.business.generic.recycler.view.business.activity.CleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleanFragmentTest {

    @Test
    public void cleansOnOpenAndShowsWhatWasFreed() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo();
        other.pkgList = new String[] {"com.other.app"};
        // This one process is the whole list, so it is the only candidate the cleaning can pick.
        shadowOf(am).setProcesses(Arrays.asList(other));

        CleanActivity activity = Robolectric.buildActivity(CleanActivity.class).setup().get();
        TextView text = (TextView) activity.findViewById(ResourceIds.memTextView);
        // The cleaning runs on its own thread and posts the result to the main looper.
        for (int i = 0; i < 500 && text.getText().length() == 0; i++) {
            // Up to 500 rounds of 10 ms, about 5 s, stopping as soon as the text is non-empty and
            // idling each round so the posted result is delivered.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("com.other.app", shadowOf(am).getBackgroundPackage());
        // The shadow's free memory does not change, so nothing counts as freed.
        assertEquals(Formatter.formatFileSize(activity, 0) + " "
                + activity.getString(StringIds.floating_window_memory_saved), text.getText().toString());
    }
}
