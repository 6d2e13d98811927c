/*
 * Shows a toast-like view by adding it straight to the WindowManager for a chosen time. makeText
 * builds a black bar with white centered text. show posts ShowRunnable at once and HideRunnable
 * after the duration on the same Handler. Those runnables call addView and removeView, which share
 * nextView, displayedView and the window layout params set up in the constructor. All window
 * changes go through that handler, so they run on the looper thread where the toast was created.
 */
package core.android.library.statistics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FloatingToast {

	/**
	 * Created with the current thread's looper, so the toast has to be constructed on a thread
	 * that has one, such as the main thread.
	 */
	private final Handler handler = new Handler();
	/**
	 * Milliseconds before the hide runs. With zero or less, show posts no hide, and the view stays
	 * until cancel.
	 */
	private int duration = 2000;

	private int gravity = Gravity.CENTER;
	private int xOffset;
	private int yOffset;
	private float horizontalMargin;
	private float verticalMargin;
	/**
	 * nextView is the view to show; displayedView is the one currently attached, or null when
	 * nothing is shown.
	 */
	private View nextView;
	private View displayedView;
	private WindowManager windowManager;
	private final WindowManager.LayoutParams layoutParams  = new WindowManager.LayoutParams();

	private final Runnable showRunnable = new ShowRunnable(this);
	private final Runnable hideRunnable = new HideRunnable(this);

	public FloatingToast(Context context) {
		initParams(context);
	}

	@SuppressWarnings("deprecation")
	public static FloatingToast makeText(Context context, CharSequence charSequence, int duration) {
		FloatingToast result = new FloatingToast(context);
		LinearLayout layout = new LinearLayout(context);
		TextView textView = new TextView(context);
		textView.setText(charSequence);
		textView.setTextColor(Color.WHITE);
		textView.setGravity(Gravity.CENTER);
		layout.setBackgroundColor(Color.BLACK);
		
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// For example, a 1080-pixel wide screen gives a text width of 981 pixels, because 1080 /
		// 1.1 = 981.8 is truncated.
		int width = (int) (dm.widthPixels / 1.1);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);		
		textView.setLayoutParams(params);
		layout.addView(textView);
		result.nextView = layout;		
		result.duration = duration;
		return result;
	}

	private void initParams(Context context) {
		this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		// Neither focusable nor touchable, so touches reach the windows below and the app keeps
		// input focus.
		this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		this.layoutParams.format = PixelFormat.TRANSLUCENT;
		this.layoutParams.windowAnimations = android.R.style.Animation_Toast;
		this.layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		this.layoutParams.setTitle("Toast");
		this.windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
	}

	final void addView() {
		// Does nothing when this view is already shown, so a repeated show does not add it twice.
		if (displayedView != nextView) {
			removeView();
			displayedView = nextView;

			int gravity = this.gravity;
			layoutParams.gravity = gravity;
			// Only when every horizontal gravity bit is set, as with FILL_HORIZONTAL, does the
			// window stretch by weight; the vertical test works the same way.
			if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.HORIZONTAL_GRAVITY_MASK) {
				layoutParams.horizontalWeight = 1.0f;
			}
			if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.VERTICAL_GRAVITY_MASK) {
				layoutParams.verticalWeight = 1.0f;
			}
			layoutParams.x = xOffset;
			layoutParams.y = yOffset;
			layoutParams.verticalMargin = verticalMargin;
			layoutParams.horizontalMargin = horizontalMargin;
			// A view still attached from an earlier add is detached first, because the window
			// manager rejects adding a view that is already added.
			if (this.displayedView.getParent() != null)  {
				windowManager.removeView(this.displayedView);
			}

			windowManager.addView(this.displayedView, layoutParams);
		}
	}

	final void removeView() {
		// Does nothing when no view is shown, and only detaches a view that still has a parent.
		if (displayedView != null) {
			if (displayedView.getParent() != null) {
				windowManager.removeView(this.displayedView);
			}
			this.displayedView = null;
		}
	}

	public void show() {
		handler.post(showRunnable);
		if (duration > 0) {
			handler.postDelayed(this.hideRunnable, duration);
		}
	}

	/**
	 * 设置toast位置
	 * @param gravity Gravity.CENTER,Gravity.BOTTOM,Gravity.TOP,Gravity.LEFT,Gravity.RIGHT
	 */
	public void setPosition(int gravity, int xOffset, int yOffset) {
		this.gravity = gravity;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}

	/**
	 * 取消当前toast
	 */
	public void cancel() {
		// The hide is posted, so it runs after any show already queued. The delayed hide from show
		// stays queued and later finds nothing to remove.
		handler.post(hideRunnable);
	}
}
