package core.android.business.generic.recycler.view.business.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import core.android.business.StringIds;

class ForumsClickListener implements View.OnClickListener{

	final Fragment feedback;
	ForumsClickListener(Fragment fragment) {
		feedback = fragment;
	}

	@Override
	public void onClick(View v) {
		// Opens the forum link from resources in the in-app WebView.
		WebViewActivity.start(feedback.getActivity(),feedback.getString(StringIds.about_forums));
	}
}
