/*
 * Resumes all queued downloads when a connectivity change leaves an available network. It always
 * resumes on Wi-Fi, but on mobile data only when the user has not limited downloads to Wi-Fi. No
 * branch pauses anything, so downloads are never stopped here when the network drops or switches
 * to mobile.
 */
package core.android.business.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import core.android.business.preference.VSPref;
import core.android.library.download.manager.DownloadController;
import core.android.library.util.NetworkUtil;

public class NetworkReceiver extends BroadcastReceiver {
	private ConnectivityManager connectivityManager;
	private NetworkInfo networkInfo;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				ConnectivityManager.CONNECTIVITY_ACTION)) {
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()) {
				
				boolean isMobile = NetworkUtil.isMobileConnected(context);  
				// ONLYWIFIDOWNLOAD is Int-annotated, so getBoolean decodes its packed selection.
				// The default STATE_OFF reads as false, which allows resuming on mobile data.
				boolean onlyWifi = VSPref.getBoolean(context, VSPref.ONLYWIFIDOWNLOAD);
				
				// Wi-Fi is checked first, so a Wi-Fi link resumes downloads whatever the
				// Wi-Fi-only setting is.
				if(NetworkUtil.isWifiConnected(context)) {
					DownloadController.getInstance().resumeAll();
				}else if(isMobile){
					if(!onlyWifi) {
						DownloadController.getInstance().resumeAll();
					}
				}
			}
		}

	}

}
