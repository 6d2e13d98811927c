package core.android.business.generic.recycler.view.business.activity;

/**
 * Shows the content area and then the error view, on the UI thread.
 */
class ErrorRunnable implements Runnable
    {
    final LoadCallback loader;
    
    ErrorRunnable(LoadCallback loadCallback)
      {
        loader = loadCallback;
      }
    
    public void run()
      {
		loader.loader.activity.showContent();
		loader.loader.activity.showErrorView();
      }
    }
