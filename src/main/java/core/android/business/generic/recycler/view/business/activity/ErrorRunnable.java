/*
 * Runs on the UI thread after LoadCallback fails to parse a response, and calls showContent and
 * then showErrorView on the search activity.
 */
package core.android.business.generic.recycler.view.business.activity;

class ErrorRunnable implements Runnable
    {
    final LoadCallback callback;
    
    ErrorRunnable(LoadCallback loadCallback)
      {
        callback = loadCallback;
      }
    
    public void run()
      {
		callback.loader.activity.showContent();
		callback.loader.activity.showErrorView();
      }
    }
