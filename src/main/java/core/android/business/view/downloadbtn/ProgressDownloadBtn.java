/*
 * A horizontal progress bar with a centred status label on top, showing download state as text
 * plus a filled bar. While attached, the button registers its own ProgressDownloadListener with
 * the shared DownloadController. That listener feeds updateState for the item stored in the view's
 * tag. Subclasses can add views through onSetupExtra and restyle through onSetupStyle, both called
 * once during construction.
 */
package core.android.business.view.downloadbtn;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import core.android.business.DrawableRes;
import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.library.download.manager.DownloadController;
import core.android.library.download.manager.DownloadObserver;
import core.android.library.log.Logger;

/**
 * The progress bar with download function
 * 
 *
 */
public class ProgressDownloadBtn extends BaseDownloadBtn {
	
	/**
	 * One listener object per button, so the instance removed on detach is the same one added on
	 * attach.
	 */
	private final DownloadObserver listener = new ProgressDownloadListener(this);
	protected ProgressBar progressBar;
	protected TextView statusText;
	
	public ProgressDownloadBtn(Context context) {
		super(context);
		initViews(null);
	}

	public ProgressDownloadBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(attrs);
	}
	
	private void initViews(AttributeSet attrs) {
		
		// The bar and text fill the button and stack on top of each other.
		LayoutParams xlp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// The horizontal style draws the percentage; the default style is an indeterminate spinner.
		progressBar = new ProgressBar(getContext(), attrs, android.R.attr.progressBarStyleHorizontal);
		// The bar starts hidden at 0 of 100, so the button shows only its label until a progress
		// state arrives.
		progressBar.setId(ResourceIds.progress_download_button);
		progressBar.setProgress(0);
		progressBar.setMax(100);
		progressBar.setVisibility(View.GONE);
		// Added before the label, so the label draws over the bar.
		addView(progressBar,xlp);
		
		statusText = new TextView(getContext());
		statusText.setTextSize(16);
		statusText.setTextColor(Color.parseColor("#0fb9f2"));
		statusText.setGravity(Gravity.CENTER);
		statusText.setText(StringIds.download_status_free);
		
		// Runs before the label is added, so views a subclass adds here sit between the bar and
		// the label.
		onSetupExtra();

		addView(statusText,xlp);
        
        setBackgroundResource(DrawableRes.app_detail_download_progress_bg_normal);
        
        // Runs last, after the default background is set, so subclass styling overrides it.
        onSetupStyle();
	}
	
	@Override
	public void showNormal() {
			progressBar.setVisibility(View.GONE);
			statusText.setText(StringIds.download_status_free);
			Logger.log("JL", "--onNormal--");
	}

	@Override
	public void showProgress(int percentage) {
		// Clamps to 0..100, so -5 shows as 0 and 130 as 100; the bar's max is 100, so the value is
		// a direct percentage.
		if(percentage < 0){
			percentage = 0;
		}
		percentage = percentage<=100?percentage:100;
		progressBar.setVisibility(View.VISIBLE);
		progressBar.setProgress(percentage);
		statusText.setText(StringIds.download_status_pause);
		Logger.log("JL", "--onLoading--");
	}

	@Override
	public void showStopped() {
		// Leaves the bar's visibility alone, so a stopped download keeps its last progress on
		// screen.
		statusText.setText(StringIds.download_status_continue);
		Logger.log("JL", "--onStop--");
	}

	@Override
	public void showInstall() {
		progressBar.setVisibility(View.GONE);
		statusText.setText(StringIds.download_status_install);
		Logger.log("JL", "--onInstall--");
	}

	@Override
	public void showOpen() {
		progressBar.setVisibility(View.GONE);
		statusText.setText(StringIds.download_status_open);
		Logger.log("JL", "--onOpen--");
	}

	@Override
	public void showRetry() {
		progressBar.setVisibility(View.GONE);
		statusText.setText(StringIds.download_retry);
		Logger.log("JL", "onFailure");
		
	}

	@Override
	public void showWaiting() {
		// Only changes the label; the bar keeps whatever visibility and progress it already had.
		statusText.setText(StringIds.download_status_pause);
		Logger.log("JL", "--onWailting--");
	}

	@Override
	public void showUpgrade() {
		progressBar.setVisibility(View.GONE);
		statusText.setText(StringIds.download_status_upgrade);
		Logger.log("JL", "--onUpgrade--");
	}
	
	public ProgressBar getProgressBar(){
		return progressBar;
	}
	
	public TextView getProgressBarTextView(){
		return statusText;
	}
	
	protected void onSetupExtra(){}
	
	protected void onSetupStyle(){}
	
	@Override
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();
		DownloadController.getInstance().addObserver(listener);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		DownloadController.getInstance().removeObserver(listener);
	}
	
	public void setProgressDrawble(Drawable drawable){
		progressBar.setProgressDrawable(drawable);
	}
}
