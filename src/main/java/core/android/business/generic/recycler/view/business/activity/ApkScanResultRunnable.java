/*
 * Carries a scan result from ApkScanThread to the main thread, where onScanFinished drops it if
 * the presenter has already been destroyed.
 */
package core.android.business.generic.recycler.view.business.activity;

import core.android.business.apk.ApkInfo;

import java.util.List;

class ApkScanResultRunnable implements Runnable {

    final ApkManagerPresenter presenter;
    final List<ApkInfo> result;

    ApkScanResultRunnable(ApkManagerPresenter presenter, List<ApkInfo> result) {
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public void run() {
        presenter.onScanFinished(result);
    }
}
