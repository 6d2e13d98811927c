/*
 * Builds an android.os.Message carrying a code in what and a DownloadInfo in obj, the shape
 * DownloadHandler reads.
 */
package core.android.library.download.manager;

import android.os.Message;

import core.android.library.download.loader.DownloadInfo;

public class MessageFactory {

	public static Message newMessage(int what ,DownloadInfo obj) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		return msg;
	}

}
