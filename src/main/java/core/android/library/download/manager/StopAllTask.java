package core.android.library.download.manager;

class StopAllTask implements Runnable{
    
    final DownloadHandler handler;
    
    StopAllTask(DownloadHandler handler){
        this.handler = handler;
    }
    
    /**
     * Despite the class name, this resumes all paused and failed foreground downloads.
     */
    public void run() {
        DownloadController.getInstance().resumeAll();
    }
}
