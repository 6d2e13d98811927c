/*
 * Drives ApkManagerPresenter through the calls it expects: onAttachView with a FakeHeaderView,
 * onScanFinished with ApkInfo entries backed by real files in a TemporaryFolder, then clean or
 * onDeleted, and destroy at the end. FakeHeaderView logs each call the presenter makes on it as a
 * string. The checks read the newest log entries, so they depend on the order of those calls.
 */
package core.android.business.generic.recycler.view.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;

import core.android.business.apk.ApkInfo;
import core.android.business.generic.recycler.contract.HeaderView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApkManagerPresenterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Records what the presenter shows. */
    static class FakeHeaderView implements HeaderView {
        /**
         * The presenter sets its adapter on this list; the tests read the row count from it.
         */
        final RecyclerView recyclerView;
        /**
         * One entry per header call, in order; setTitle is logged as "title " followed by the
         * title.
         */
        final List<String> calls = new ArrayList<String>();

        FakeHeaderView(Context context) {
            recyclerView = new RecyclerView(context);
        }

        @Override public RecyclerView getRecyclerView() { return recyclerView; }
        @Override public void setTitle(String title) { calls.add("title " + title); }
        @Override public View getRootView() { return null; }
        @Override public void showHeader() { calls.add("showHeader"); }
        @Override public void hideHeader() { calls.add("hideHeader"); }
        @Override public void showPlaceholder() { calls.add("showPlaceholder"); }
        @Override public Context getViewContext() { return recyclerView.getContext(); }
        @Override public Context getAppContext() { return recyclerView.getContext().getApplicationContext(); }
    }

    /**
     * Writes bytes zero bytes so the file exists on disk with that length. size is set to the same
     * number, so the title's total can be checked.
     */
    private ApkInfo apk(String name, int bytes) throws IOException {
        File f = folder.newFile(name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[bytes]);
        out.close();
        ApkInfo info = new ApkInfo();
        info.path = f.getAbsolutePath();
        info.size = bytes;
        info.label = name;
        return info;
    }

    @Test
    public void cleanDeletesOnlyTheSelectedFiles() throws IOException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApkManagerPresenter presenter = new ApkManagerPresenter();
        FakeHeaderView view = new FakeHeaderView(activity);
        presenter.onAttachView(view);
        ApkInfo keep = apk("keep.apk", 2048);
        ApkInfo drop = apk("drop.apk", 1024);
        // Two entries of 2048 and 1024 bytes give the title "Clean " followed by formatFileSize of
        // 3072, so both entries count as selected right after the scan.
        presenter.onScanFinished(Arrays.asList(keep, drop));
        assertEquals(2, view.recyclerView.getAdapter().getItemCount());
        assertEquals("title Clean " + Formatter.formatFileSize(activity, 3072),
                view.calls.get(view.calls.size() - 1));

        // Entry 0 is keep, in the order passed to onScanFinished. After clean, only drop's file is
        // gone and one entry is left. The title then shows the size of 0 rather than keep's 2048,
        // so the total counts selected entries only.
        presenter.items.get(0).setSelected(false);
        presenter.clean();

        assertTrue(new File(keep.path).exists());
        assertFalse(new File(drop.path).exists());
        assertEquals(1, presenter.items.size());
        assertEquals("title Clean " + Formatter.formatFileSize(activity, 0),
                view.calls.get(view.calls.size() - 1));
        presenter.destroy();
    }

    @Test
    public void fileDeletedElsewhereLeavesTheListAndEmptiesThePage() throws IOException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApkManagerPresenter presenter = new ApkManagerPresenter();
        FakeHeaderView view = new FakeHeaderView(activity);
        presenter.onAttachView(view);
        ApkInfo only = apk("only.apk", 10);
        presenter.onScanFinished(Arrays.asList(only));

        // The change is checked only after the main looper has been idled. Removing the last entry
        // must log hideHeader and then showPlaceholder, in that order.
        presenter.onDeleted(only.path);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, presenter.items.size());
        assertEquals(Arrays.asList("hideHeader", "showPlaceholder"),
                view.calls.subList(view.calls.size() - 2, view.calls.size()));
        presenter.destroy();
    }
}
