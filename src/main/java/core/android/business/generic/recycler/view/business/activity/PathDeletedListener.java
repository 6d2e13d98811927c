package core.android.business.generic.recycler.view.business.activity;

/**
 * Told when a watched file or folder has been deleted; called on the file observer's thread.
 */
public interface PathDeletedListener {

    /**
     * path tells which file went, so one listener can serve many observers.
     */
    void onDeleted(String path);
}
