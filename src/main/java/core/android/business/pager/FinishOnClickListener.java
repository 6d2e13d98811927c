/*
 * Finishes the adapter's activity when a pager image is tapped. The activity is read at click
 * time, not when the listener is created.
 */
package core.android.business.pager;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
	final ImagePagerAdapter adapter;

	FinishOnClickListener(ImagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		adapter.activity.finish();
	}
}
