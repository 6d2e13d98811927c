/*
 * Holds the outcome of unzip: code 0 with the extracted APK path, or a negative failure code.
 */
package core.android.library.install;

/**
 * APK解压执行的结果
 */
class InstallResult {
	public int code = 1;
	
	public String path;
	
	public InstallResult(int code) {
		this(code, null);
	}
	
	public InstallResult(int code, String path) {
		this.code = code;
		this.path = path;
	}
}
