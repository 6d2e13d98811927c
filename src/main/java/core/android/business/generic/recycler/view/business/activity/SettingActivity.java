/*
 * Hosts SettingFragment in the common container layout. open starts it with no intent flags, so
 * callers need to pass an Activity context.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.recycler.view.base.SinglePageFragmentActivity;

public class SettingActivity extends SinglePageFragmentActivity {

	public static void open(Context context) {
		Intent intent = new Intent(context, SettingActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.common_fragment_layout);
		Fragment fragment = getSupportFragmentManager().findFragmentById(
				ResourceIds.container);
		// After recreation the fragment manager restores the existing fragment into the container,
		// so a new one is added only when none is found, which avoids a duplicate.
		if (fragment == null) {
			fragment = new SettingFragment();
			getSupportFragmentManager().beginTransaction()
					.add(ResourceIds.container, fragment).commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
