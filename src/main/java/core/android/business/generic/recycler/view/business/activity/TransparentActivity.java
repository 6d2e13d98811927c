package core.android.business.generic.recycler.view.business.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * An activity with a translucent window and no title, so only its content shows over what lies
 * beneath it. The manifest entry should name the same theme, because the system decides from
 * the manifest whether to keep drawing the screen below.
 */
public class TransparentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before the window is built in super.onCreate.
		setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		// No content view is set here; the window shows only what is added to it later.
		super.onCreate(savedInstanceState);
	}
}
