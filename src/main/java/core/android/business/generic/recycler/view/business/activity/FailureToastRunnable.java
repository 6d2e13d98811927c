/*
 * Shows the short feedback failure toast. SubmitCallback posts it to the UI thread and supplies an
 * application context, which outlives the finished feedback activity.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.widget.Toast;

import core.android.business.StringIds;

class FailureToastRunnable implements Runnable
{
    final SubmitCallback callback;
    
    FailureToastRunnable(SubmitCallback submitCallback)
      {
        callback = submitCallback;
      }
    
    public void run()
      {
        Toast.makeText(callback.context, StringIds.feedback_dialog_toast_fail, Toast.LENGTH_SHORT).show();
      }
}
