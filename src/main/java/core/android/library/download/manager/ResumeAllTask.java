package core.android.library.download.manager;

class ResumeAllTask implements Runnable{
    
    final DownloadHandler handler;
    
    ResumeAllTask(DownloadHandler handler){
        this.handler = handler;
    }
    
    /**
     * Resumes all paused and failed foreground downloads.
     */
    public void run() {
        // Each run acts on the controller's state at that moment, not at the time the task was
        // built.
        DownloadController.getInstance().resumeAll();
    }
}
