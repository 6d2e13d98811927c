/*
 * Handles the update-check response for one CheckUpdateService request and turns a parsed result
 * into a notification labelled with the current version name. On success or failure it sets done
 * and wakes the worker waiting on the service's lock.
 */
package core.android.business.service;

import core.android.library.http.ResponseCallback;

class CheckUpdateCallback implements ResponseCallback {

    final CheckUpdateService service;
    final String versionName;
    // Set under service.lock once the response is handled, so the worker does not wait for it.
    boolean done;

    CheckUpdateCallback(CheckUpdateService service, String versionName) {
        this.service = service;
        this.versionName = versionName;
    }

    @Override
    public void onSuccess(String result) {
        UpdateInfo info = service.parseUpdateInfo(result);
        if (info != null) {
            info.currentVersion = versionName;
            service.showUpdateNotification(info);
        }
        // The notification is posted before done is set, so the waiting worker resumes only after
        // it.
        synchronized (service.lock) {
            done = true;
            service.lock.notify();
        }
    }

    @Override
    public void onFailure(String message) {
        synchronized (service.lock) {
            done = true;
            service.lock.notify();
        }
    }
}
