package core.android.business.generic.recycler.view.business.activity;

/**
 * Handles a network failure the same way as a parse error. It does not retry the request.
 */
class RetryRunnable implements Runnable
{
    final LoadCallback loader;

    RetryRunnable(LoadCallback loadCallback)
      {
        loader = loadCallback;
      }
    
    public void run()
      {
		loader.loader.activity.showContent();
        loader.loader.activity.showErrorView();
      }
}
