/*
 * On click, opens WebViewActivity with the fragment's about_forums string as the page to load. The
 * fragment must be attached at click time.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import core.android.business.StringIds;

class ForumsClickListener implements View.OnClickListener{

	final Fragment fragment;
	ForumsClickListener(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		WebViewActivity.start(fragment.getActivity(),fragment.getString(StringIds.about_forums));
	}
}
