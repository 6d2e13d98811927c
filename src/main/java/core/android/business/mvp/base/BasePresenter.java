package core.android.business.mvp.base;

import android.app.Activity;

/**
 * Presenter that lives as long as its host activity and serves one view at a time: attach and
 * destroy follow the activity, onAttachView and onDetachView follow the view.
 */
public abstract class BasePresenter<V> {

    private Activity activity;
    private V view;

    /**
     * The activity and view references are set and cleared independently of each other.
     */
    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void destroy() {
        this.activity = null;
    }

    public void onAttachView(V view) {
        this.view = view;
    }

    /**
     * Clears the reference so the detached view is no longer reached through getView.
     */
    public void onDetachView() {
        this.view = null;
    }

    /**
     * Null before attach and after destroy.
     */
    protected Activity getActivity() {
        return activity;
    }

    /**
     * Null while no view is attached.
     */
    protected V getView() {
        return view;
    }
}
