package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.view.View;

import core.android.business.url.ApiUrls;
import core.android.library.http.CachePolicy;
import core.android.library.http.HttpClient;
import core.android.library.util.NetworkUtil;

class SubmitClickListener implements View.OnClickListener
  {
    final FeedbackFragment feedback;

    SubmitClickListener(FeedbackFragment fragment)
      {
        feedback = fragment;
      }

    public void onClick(View v)
      {
        // Both values are trimmed before sending. The watchers keep the button disabled while
        // either one is empty after trimming, apart from whitespace-only email in the email
        // watcher.
        String useremail = feedback.mailEdit.getText().toString().trim();
        String content = feedback.contentEdit.getText().toString().trim();
        // The application context is kept because the activity is finished right after this call
        // and the toasts appear later.
        Context applicationContext = feedback.getActivity().getApplicationContext();
        String imei = NetworkUtil.getDeviceId(applicationContext);
        String requestUrl = ApiUrls.getFeedbackUrl(imei, feedback.title, useremail, content);
        SubmitCallback callback = new SubmitCallback(this, applicationContext);
        HttpClient.getInstance().newRequest().url(requestUrl).setTag(content).cachePolicy(CachePolicy.NoCache).callback(callback).execute();
        // The screen closes at once without waiting for the response, and the result is shown only
        // as a toast.
        feedback.finishWithResult();
      }
  }
