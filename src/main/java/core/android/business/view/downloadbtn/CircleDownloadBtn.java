/*
 * Wraps an inflated DownloadCircleView and maps each BaseDownloadBtn hook onto a status code or a
 * percentage for it. It registers no download observer, so its look changes only when a caller
 * invokes updateState, setState or a show method.
 */
package core.android.business.view.downloadbtn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;

public class CircleDownloadBtn extends BaseDownloadBtn {
	
	/**
	 * Found in the inflated layout by id; the cast throws if that view is not a
	 * DownloadCircleView.
	 */
	public DownloadCircleView circleView;
	
	public CircleDownloadBtn(Context context) {
		super(context);
		initView(context, false);
	}

	public CircleDownloadBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, false);
	}

	public CircleDownloadBtn(Context context, boolean enableDownload) {
		super(context);
		initView(context, enableDownload);
	}

	@Override
	public void showNormal() {
		circleView.setStatus(0);
	}

	@Override
	public void showProgress(int percentage) {
		// Clamps to 0..100 before drawing, so -5 becomes 0 and 130 becomes 100.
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
	
	public void reserveProgress(int percentage){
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
		circleView.setPercent(0);
	}

	@Override
	public void showUpgrade() {
		circleView.setStatus(8);
	}

	public void setColorFilter(int color) {
		circleView.setColorFilter(color);
	}

	public void setState(int state) {
		circleView.setStatus(state);
	}
}
