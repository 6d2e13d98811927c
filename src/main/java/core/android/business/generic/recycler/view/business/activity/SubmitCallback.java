/*
 * Turns the feedback request's result into a toast. Success and failure each post their toast
 * runnable to the UI thread through ThreadHelper, and both runnables read the application context
 * kept here.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;

import core.android.business.generic.recycler.mvp.ThreadHelper;
import core.android.library.http.ResponseCallback;

class SubmitCallback implements ResponseCallback
{
    final SubmitClickListener submitListener;

    final Context context;
    
	SubmitCallback(SubmitClickListener listener,Context context) {
		submitListener = listener;
		this.context = context;

	}

	@Override
	public void onSuccess(String response) {
	    ThreadHelper.getInstance().runOnUiThread(new SuccessToastRunnable(this));
	}
	
	@Override
	public void onFailure(String error) {
		ThreadHelper.getInstance().runOnUiThread(new FailureToastRunnable(this));
	}

	
}
