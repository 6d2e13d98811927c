/*
 * Any message it receives, whatever its what code, shows the install-success dialog for the
 * service's latest pending event.
 */
package core.android.business.service;

import android.os.Handler;
import android.os.Message;

class InstallResultHandler extends Handler {

    final DownloadHandleService service;

    InstallResultHandler(DownloadHandleService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        service.showInstallSuccess(service.pendingEvent);
    }
}
