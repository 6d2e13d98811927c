/*
 * Watches a path for deletion and reports it to a PathDeletedListener; FileObserver calls onEvent
 * on its own background thread.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.os.FileObserver;

class PackageDirObserver extends FileObserver {

    protected final String tag = getClass().getSimpleName();
    private String path = null;
    private PathDeletedListener listener;
    public PackageDirObserver(String path, PathDeletedListener listener) {
        super(path, FileObserver.DELETE | FileObserver.DELETE_SELF);
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void onEvent(int event, String path) {
        // Events on the watched path itself arrive with a null path, so the watched path is
        // reported instead.
        if (path == null)
            path = this.path;

        //有些event这表示监视目录下的file，而有些是直接监视的file
        final int action = event & FileObserver.ALL_EVENTS;
        // Masking with ALL_EVENTS strips the flag bits, so a DELETE that carries extra flags still
        // matches.
        if (action == FileObserver.DELETE || action == FileObserver.DELETE_SELF) {
            if (listener != null) {
                listener.onDeleted(path);
            }
        }
    }

}
