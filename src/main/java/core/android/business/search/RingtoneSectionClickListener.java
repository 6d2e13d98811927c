/*
 * Opens the full search results screen for the adapter's keyword in the "ringtone" category when
 * the ringtone section header is clicked.
 */
package core.android.business.search;

import android.view.View;

import core.android.business.generic.recycler.view.business.activity.SearchResultActivity;

class RingtoneSectionClickListener implements View.OnClickListener {

	final SearchResultAdapter adapter;

	RingtoneSectionClickListener(SearchResultAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		SearchResultActivity.start(adapter.activity, adapter.keyword,"ringtone");
	}
}
