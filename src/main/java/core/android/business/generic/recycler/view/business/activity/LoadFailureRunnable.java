/*
 * Reports a load failure on the activity reached through the callback's loader: it shows the
 * content, then the error view.
 */
package core.android.business.generic.recycler.view.business.activity;

class LoadFailureRunnable implements Runnable
{
    final LoadCallback callback;

    LoadFailureRunnable(LoadCallback loadCallback)
      {
        callback = loadCallback;
      }
    
    public void run()
      {
		callback.loader.activity.showContent();
        callback.loader.activity.showErrorView();
      }
}
