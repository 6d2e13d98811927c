package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;

import core.android.business.apk.ApkInfo;
import core.android.business.apk.ApkScanner;

import java.util.List;

/**
 * Scans the storage for .apk files off the main thread and hands the result to the presenter on
 * the main thread.
 */
class ApkScanThread extends Thread {

    final ApkManagerPresenter presenter;
    /**
     * The application context, so a long scan does not keep the activity alive.
     */
    final Context context;

    ApkScanThread(ApkManagerPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void run() {
        List<ApkInfo> result = new ApkScanner(context, null, ApkManagerPresenter.SCAN_DEPTH, true).scan();
        // Posted rather than called, since onScanFinished changes the list and views, which only
        // the main thread may do.
        presenter.handler.post(new ApkScanResultRunnable(presenter, result));
    }
}
