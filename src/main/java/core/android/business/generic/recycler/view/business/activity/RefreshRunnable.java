/*
 * Shows the activity's content, then calls setupRecyclerView. It touches views, so it must run on
 * the UI thread.
 */
package core.android.business.generic.recycler.view.business.activity;

class RefreshRunnable implements Runnable
    {
    final PopSearchActivity activity;
    
    RefreshRunnable(PopSearchActivity searchActivity)
      {
        activity = searchActivity;
      }
    
    public void run()
      {
       activity.showContent();
        activity.setupRecyclerView();
      }
    }
