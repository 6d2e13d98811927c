/*
 * Shows the short feedback success toast. SubmitCallback posts it to the UI thread and supplies an
 * application context, which stays valid after the feedback activity finishes.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.widget.Toast;

import core.android.business.StringIds;

class SuccessToastRunnable implements Runnable
{
    final SubmitCallback callback;
    
    SuccessToastRunnable(SubmitCallback submitCallback)
      {
        callback = submitCallback;
      }
    
    public void run()
      {
        Toast.makeText(callback.context, StringIds.feedback_dialog_toast_suc, Toast.LENGTH_SHORT).show();
      }
}
