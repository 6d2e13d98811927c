/*
 * Handles the reply to posting one statistics file. If StatsClient.isSuccess accepts the server
 * text, the file at filePath is deleted and a success event is tracked. A rejected reply or a
 * transport failure tracks a failure event with the server text or error message, and the file
 * stays on disk. A transport failure also appends the time, exception code and message to a side
 * log next to the file.
 */
package core.android.library.statistics;

import android.content.Context;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.FileOutputStream;

final class FileUploadCallback extends RequestCallBack<String> {

	final String filePath;
	final Context context;

	FileUploadCallback(String filePath, Context context) {
		this.filePath = filePath;
		this.context = context;
	}

	@Override
	public void onStart() {
		Log.d("VSStatistic", "onStart");
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		EventStats.trackMessage(context, "V_A_F_F", msg);
		try {
			// Append mode keeps earlier failure entries, and any I/O error here is swallowed so
			// the log call below still runs.
			FileOutputStream fos = new FileOutputStream(filePath + "log.txt",
					true);
			StringBuilder sb = new StringBuilder();
			sb.append("System.currentTimeMillis() = "
					+ System.currentTimeMillis());
			sb.append("\n\nerror.getExceptionCode() = "
					+ error.getExceptionCode());
			sb.append("\n\nmsg = " + msg);
			fos.write(sb.toString().getBytes());
			fos.close();
		} catch (Exception e) {
		}
		Log.d("VSStatistic", "onfailure" +
				error.getExceptionCode()
				+ ":" + msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if(StatsClient.isSuccess("VSStatistic", responseInfo.result)) {
			StatisticManager.deleteFile(filePath);
			EventStats.trackMessage(context, "V_A_F_S", null);
		} else {
			EventStats.trackMessage(context, "V_A_F_F", responseInfo.result);
		}
	}
}
