/*
 * A circle download button like CircleDownloadBtn that can also follow download events itself.
 * Once enableDownloadListener has been called, attaching registers a SearchDownloadListener with
 * DownloadController. That listener routes state changes for the tagged item into updateState, and
 * detaching always unregisters it.
 */
package core.android.business.view.downloadbtn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.library.download.manager.DownloadController;
import core.android.library.download.manager.DownloadObserver;

public class SearchCircleDownloadBtn extends BaseDownloadBtn {
	
	private final DownloadObserver listener = new SearchDownloadListener(this);
	public DownloadCircleView circleView;
	/**
	 * Read only at attach time, so enabling the listener after the view is attached takes effect
	 * on the next attach.
	 */
	private boolean listenerEnabled = false;
	
	public SearchCircleDownloadBtn(Context context) {
        super(context);
        initView(context, false);
    }

	public SearchCircleDownloadBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, false);
    }

	public SearchCircleDownloadBtn(Context context, boolean enableDownload) {
		super(context);
		initView(context, enableDownload);
	}

	@Override
	public void showNormal() {
		circleView.setStatus(0);
	}

	@Override
	public void showProgress(int percentage) {
		// Clamps to 0..100, so for example 130 draws a full circle.
		if(percentage < 0){
			percentage = 0;
		}
		percentage = percentage<=100?percentage:100;
		circleView.setPercent(percentage);
	}

	public void initView(Context context, boolean enableDownload){
		LayoutInflater.from(context).inflate(LayoutIds.item_downloadbtn, this);
		
		circleView = (DownloadCircleView) findViewById(ResourceIds.download_circle);
		circleView.setStatus(0);
	}

	@Override
	public void showStopped() {
		circleView.setStatus(3);
	}

	@Override
	public void showInstall() {
		circleView.setStatus(5);
	}

	@Override
	public void showOpen() {
		circleView.setStatus(6);
	}

	@Override
	public void showRetry() {
		circleView.setStatus(4);
	}

	@Override
	public void showWaiting() {
		// Waiting is drawn as status 2 with an empty arc, the same look as 0 percent.
		circleView.setPercent(0);
	}

	@Override
	public void showUpgrade() {
		circleView.setStatus(8);
	}
	
	public void enableDownloadListener(){
		listenerEnabled = true;
	}
	
	@Override
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();
		if(listenerEnabled){
			DownloadController.getInstance().addObserver(listener);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removes the listener whether or not it was ever added.
		DownloadController.getInstance().removeObserver(listener);
	}
	
	public void setColorFilter(int color) {
		circleView.setColorFilter(color);
	}
	
	public void setState(int state){
		// Passes a raw circle code straight through, so codes 1 and 7, which no show method
		// produces, can only be reached here.
		circleView.setStatus(state);
	}
}
