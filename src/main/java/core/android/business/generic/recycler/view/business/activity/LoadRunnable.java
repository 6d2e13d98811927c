/*
 * Starts the popular-search request for the given URL with caching off. It passes a LoadCallback
 * bound to this runnable, so the callback can reach both the activity and the URL.
 */
package core.android.business.generic.recycler.view.business.activity;

import core.android.library.http.CachePolicy;
import core.android.library.http.HttpClient;

class LoadRunnable implements Runnable
{
    final PopSearchActivity activity;

    final String url;
    
    LoadRunnable(PopSearchActivity searchActivity,String url)
      {
        activity = searchActivity;
        this.url = url;
      }
    
    public void run()
      {
       LoadCallback loadCallback = new LoadCallback(this);
        HttpClient.getInstance().newRequest().setTag(this).url(url).cachePolicy(CachePolicy.NoCache).callback(loadCallback).execute();
      }
}
