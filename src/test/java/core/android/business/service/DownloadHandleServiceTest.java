/*
 * Creates DownloadHandleService and then posts a finished DownloadEntry for a ringtone item on the
 * BusManager bus. The test then checks that the system default ringtone points at the downloaded
 * file. The service is created before the post because it is the receiver of the event, and it is
 * destroyed in finally even when the assertion fails.
 */
package core.android.business.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

import core.android.library.bus.BusManager;
import core.android.library.download.loader.DownloadInfo;
import core.android.library.transfer.DownloadEntry;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * A finished ringtone (item type 2, the music folder's type) becomes the ringtone, from the
 * downloaded file. (The wallpaper branch can't run here: Robolectric 4.18.1's WallpaperManager
 * shadow needs an SDK 36 class.)
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadHandleServiceTest {

    @Test
    public void setsTheRingtoneFromTheDownloadedFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ServiceController<DownloadHandleService> service = Robolectric.buildService(DownloadHandleService.class).create();
        try {
            File sound = new File(context.getFilesDir(), "tone.wav");
            // An empty file is enough, because only its path is compared, never its audio content.
            new FileOutputStream(sound).close();
            DownloadInfo ringtone = new DownloadInfo();
            ringtone.objid = "r1";
            ringtone.item_type = 2;
            ringtone.filePath = sound.getPath();
            ringtone.download_url = "http://files.example/audio/r1.wav";
            // No looper idling follows the post, so the ringtone must already be set by the time
            // post returns on this thread.
            BusManager.getInstance().post(new DownloadEntry(ringtone, true, false));
            // Only the paths are compared, so the URI scheme the service chooses for the ringtone
            // does not affect the result.
            assertEquals(Uri.fromFile(sound).getPath(),
                    RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE).getPath());
        } finally {
            service.destroy();
        }
    }
}
