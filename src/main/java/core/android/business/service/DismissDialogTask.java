package core.android.business.service;

class DismissDialogTask implements Runnable {

    final DownloadHandleService service;

    DismissDialogTask(DownloadHandleService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Assumes showInstallSuccess created the dialog before scheduling this task.
        service.installDialog.dismiss();
    }
}
