/*
 * Inflates the about layout and, once its view exists, binds the version, check and forums text
 * views and the title bar. It then writes the formatted version name and attaches the click
 * listeners: RateClickListener on the check view, and on the forums view ForumsClickListener,
 * which opens the forums page in WebViewActivity. The title bar is configured after binding, and
 * initTitlebar finishes it last.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.business.generic.recycler.view.business.home.BaseFragment;
import core.android.business.view.titlebar.TitlebarViewCommon;
import core.android.library.util.NetworkUtil;

/**
 * About screen. It shows the app version and a rate action, and reads both through its hosting
 * activity.
 */
public class AboutFragment extends BaseFragment {

	private String tag = AboutActivity.class.getSimpleName();
	private TextView versionTextView;
	private TextView webTextView;
	private TextView forumsTextView;
	private TextView checkTextView;

	/**
	 * The activity is read through getActivity(), so a fragment the system rebuilds with this
	 * no-argument constructor works as well.
	 */
	public AboutFragment() {
	}
	/**
	 * bind view with layout xml
	 * 
	 * @param contentView
	 *            layout
	 */
	private void bindViews(View contentView) {
		versionTextView = (TextView) contentView
				.findViewById(ResourceIds.drawer_about_version);
		webTextView = (TextView) contentView
				.findViewById(ResourceIds.drawer_about_web);
		checkTextView = (TextView) contentView
				.findViewById(ResourceIds.about_check);
		forumsTextView = (TextView) contentView
				.findViewById(ResourceIds.drawer_about_forums);
		setTitlebar((TitlebarViewCommon) contentView
				.findViewById(ResourceIds.titlebar_view));
	}

	private void setupViews() {
		// The version name goes in as the only format argument, so it is shown only if the version
		// string resource holds a placeholder for it.
		versionTextView.setText(getResources().getString(
				StringIds.about_dialog_version,
				NetworkUtil.getVersionName(getActivity())));
		checkTextView.setOnClickListener(new RateClickListener(AboutFragment.this));
		forumsTextView.setOnClickListener(new ForumsClickListener(AboutFragment.this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(LayoutIds.about, container,
				false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {


		// bindViews has to run first, since setupViews and the getTitlebar calls below read the
		// fields and title bar it sets and would hit null without it.
		bindViews(view);
		setupViews();
		getTitlebar().setTitle(StringIds.drawer_about);
		getTitlebar().initLeftView();
		getTitlebar().initRightView();
		initTitlebar();
	}



}
