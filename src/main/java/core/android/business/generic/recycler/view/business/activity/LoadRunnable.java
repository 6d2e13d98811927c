package core.android.business.generic.recycler.view.business.activity;

import core.android.library.http.CachePolicy;
import core.android.library.http.HttpClient;

/**
 * Requests the given URL without cache. The same string is also the key the results are stored
 * under.
 */
class LoadRunnable implements Runnable
{
    final PopSearchActivity activity;

    final String keyword;
    
    LoadRunnable(PopSearchActivity searchActivity,String key)
      {
        activity = searchActivity;
        keyword = key;
      }
    
    public void run()
      {
       LoadCallback loadCallback = new LoadCallback(this);
        // The runnable itself is the request tag, so one load can be told apart from another.
        HttpClient.getInstance().newRequest().setTag(this).url(keyword).cachePolicy(CachePolicy.NoCache).callback(loadCallback).execute();
      }
}
