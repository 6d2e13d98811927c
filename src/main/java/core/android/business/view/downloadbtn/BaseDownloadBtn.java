/*
 * Turns one packed download state int into a call to one of eight display hooks that subclasses
 * implement. updateState splits the int with DownloadStateUtil into a state code and a progress
 * value. Only the progress hook receives that value, and each subclass decides how every hook
 * looks.
 */
package core.android.business.view.downloadbtn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import core.android.library.download.manager.DownloadStateUtil;

/**
 * A abstract class which is responsible for interpreting the state and manage
 * the sub class
 * 
 *
 */
public abstract class BaseDownloadBtn extends RelativeLayout {

	public BaseDownloadBtn(Context context) {
		super(context);
	}

	public BaseDownloadBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Codes 5 and 7 both show the install look, and any code outside 1 to 8, such as 0, falls to
	 * showNormal. Progress is read for every code but used only for code 2.
	 */
	public void updateState(int state){
		int downloadState = DownloadStateUtil.getState(state);
		int progress = DownloadStateUtil.getProgress(state);
		switch(downloadState){
		case 1:
			showWaiting();
			break;
		case 2:
			showProgress(progress);
			break;
		case 3:
			showStopped();
			break;
		case 4:
			showRetry();
			break;
		case 5:
			showInstall();
			break;
		case 6:
			showOpen();
			break;
		case 7:
			showInstall();
			break;
		case 8:
			showUpgrade();
			break;
		default:
			showNormal();
			break;
		}
	}
	
	public abstract void showNormal();
	public abstract void showProgress(int percentage);
	public abstract void showStopped();
	public abstract void showInstall();
	public abstract void showOpen();
	public abstract void showRetry();
	public abstract void showWaiting();
	public abstract void showUpgrade();
}
