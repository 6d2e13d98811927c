/*
 * Shows one wallpaper's detail page in WallpaperDetailFragment. start copies the item's id, icon,
 * picture and page source into intent extras. onCreate sets the page id, inflates the shared
 * container layout and adds the fragment only when the container has none yet.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.recycler.view.base.SinglePageFragmentActivity;
import core.android.library.data.VSCommonItem;

public class WallpaperDetailActivityV5 extends SinglePageFragmentActivity {
	
	public static void start(Context context,VSCommonItem obj) {
		Intent intent = new Intent(context, WallpaperDetailActivityV5.class);
		Bundle bundle = new Bundle();
		bundle.putString("extra_objid",obj.objid);
		bundle.putString("extra_icon",obj.icon);
		bundle.putString("extra_picture",obj.picture);
		bundle.putString("extra_vsfullfrom", obj.vsFullFrom);
		intent.putExtras(bundle);
		// CLEAR_TOP closes any activities above an existing instance of this activity in the task,
		// so repeated starts do not pile detail pages on top of each other.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		context.startActivity(intent);

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Relies on extras being present, which start always provides.
		setPageId(getIntent().getExtras().getString("extra_vsfullfrom"));

		super.onCreate(savedInstanceState);
		this.setContentView(LayoutIds.common_fragment_layout);
		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(ResourceIds.container);
		// After recreation the fragment manager restores the fragment into the container, so a new
		// one is added only on first creation.
		if (fragment == null) {
			fragment = new WallpaperDetailFragment();			
			fm.beginTransaction().add(ResourceIds.container, fragment).commit();
		}
	}

}
