package core.android.library.install;

/**
 * APK安装状态监听器
 */

public interface InstallStatusListener {

	/**
	 * 解压缩启动
	 */
	void onUnzipStarted(long startTime);

	/**
	 * 解压缩完成
	 */
	void onUnzipFinished(long finishTime, String apkFilePath);

	/**
	 * 解压缩失败
	 */
	void onUnzipError(String error);

}
