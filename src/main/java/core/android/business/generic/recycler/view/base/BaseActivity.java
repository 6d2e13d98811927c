package core.android.business.generic.recycler.view.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import core.android.business.session.UserSession;

/**
 * Base of the app's screens. onCreate calls initContent, where a screen sets its layout, and then
 * initViews. A screen may carry a statistics page code (setPageId, before super.onCreate): while
 * it is in front, item clicks are recorded under it (see ItemClickListener and JumpDispatcher,
 * which prefix the item's path with UserSession's name).
 */
public class BaseActivity extends FragmentActivity {

	private String pageId;

	protected void setPageId(String pageId) {
		this.pageId = pageId;
	}

	protected String getPageId() {
		return pageId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass call comes first; initContent sets the layout, and only after that can
		// initViews find its views.
		super.onCreate(savedInstanceState);
		initContent();
		initViews(savedInstanceState);
	}

	protected void initContent() {
	}

	protected void initViews(Bundle savedInstanceState) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A screen without a page code leaves the previous screen's name in UserSession.
		if (pageId != null) {
			UserSession.getInstance().setName(pageId);
		}
	}
}
