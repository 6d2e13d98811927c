/*
 * Install callback for one SilentInstallTask; it declares no methods of its own.
 */
package core.android.business.service;

import core.android.library.install.InstallCallback;

class InstallErrorCallback implements InstallCallback {

    final SilentInstallTask task;

    InstallErrorCallback(SilentInstallTask task) {
        this.task = task;
    }
}
