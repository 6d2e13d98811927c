package core.android.business.util;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * View helpers.
 */
public class ViewUtil {

	/**
	 * Runs task once, after the view's next layout pass, when its size is known.
	 */
	public static void runAfterLayout(final View view, final Runnable task) {
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed before the task runs, so it runs once even if it triggers another
				// layout.
				view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				task.run();
			}
		});
	}
}
