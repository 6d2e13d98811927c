package core.android.business.service;

class DismissDialogTask implements Runnable {

    final DownloadHandleService service;

    DismissDialogTask(DownloadHandleService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Assumes showInstallSuccess created the dialog before scheduling this task; a task
        // replaced by a later show leaves the dialog up.
        if (service.dismissTask == this) {
            service.installDialog.dismiss();
        }
    }
}
