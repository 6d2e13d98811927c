/*
 * Shows a rocket view that flies up off the screen, after asking the floating window to hide.
 * onCreate inflates the layout, finds the rocket view and sends the hide broadcast. onResume
 * reports to the analytics SDK and then starts the rocket animation, whose listener receives this
 * activity. onLaunchFinished is package-private, is not called within this class, and starts a
 * MemoryCleanThread on the application context.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.analytics.agent.AnalyticsSdk;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;

public class RocketActivity extends TransparentActivity {
	private View rocketView = null;

	private void findViews() {
		rocketView = findViewById(ResourceIds.rocketView);
	}

	/**
	 * 隐藏浮动
	 */
	private void hideFloatingView() {
		Intent intent = new Intent();
		// This is an implicit broadcast carrying only this action, so any receiver registered for
		// the action gets it.
		intent.setAction("core.android.business.feature.floatingwindow.service.hideFloatingView");
		sendBroadcast(intent);
	}

	final void onLaunchFinished() {
		// The thread gets the application context instead of the activity, so it keeps no
		// reference to this screen.
		MemoryCleanThread thread = new MemoryCleanThread(getApplicationContext());
		thread.start();
	}

	private void animateRocket() {
		// X stays at the view's own position. Y moves from 0 to -1.5 times the parent's height, so
		// the view ends fully above the parent's top edge.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.5f);
		// Fill-after keeps the view at its end position once the 1000 ms run is over.
		translateAnimation.setFillAfter(true);
		translateAnimation.setDuration(1000);
		translateAnimation.setInterpolator(new AccelerateInterpolator(1.5f));
		translateAnimation
				.setAnimationListener(new RocketAnimationListener(this));
		rocketView.startAnimation(translateAnimation);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.dialog_rocket);
		findViews();
		hideFloatingView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsSdk.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsSdk.onResume(this);
		// This runs on every resume, so coming back to the screen plays the flight again.
		animateRocket();
	}

	public static void open(Context context) {
		Intent intent = new Intent(context, RocketActivity.class);
		// NO_HISTORY removes the screen from the back stack once the user leaves it. NEW_TASK lets
		// callers start it from a non-activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
