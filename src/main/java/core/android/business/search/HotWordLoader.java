/*
 * Returns the cached hot-word text, seeding the cache file from the bundled hotword.dat asset when
 * the file does not exist yet, then requests this week's hot words from the server. The request's
 * callback writes a successful response over the same file, so the returned text is what was
 * stored before the request and newer words reach a later call.
 */
package core.android.business.search;

import android.content.Context;

import core.android.business.url.ApiUrls;
import core.android.business.util.FileUtils;
import core.android.library.http.HttpClient;
import core.android.library.http.ResponseCallback;
import core.android.library.paths.AppPaths;

/**
 * 负责加载热词
 */
public class HotWordLoader {

	/**
	 * 加载热词
	 */
	public static String loadHotWord(Context context) {
		String hotword = null;
		String fileHW = AppPaths.getHwDir();  //获取热词文件的路径
		if (FileUtils.fileExists(fileHW)) {  //查看文件是否存在（本地是否有热词）
			hotword = FileUtils.readFile(context, fileHW);  //若存在，则加载
		} else {
			hotword = FileUtils.readAsset(context, "hotword.dat");  //若为第一次加载热词，则从APP代码中读取默认的热词
			FileUtils.copyAsset(context, "hotword.dat", fileHW);  //将默认热词写入本地热词文件
		}
		//更新热门搜索词汇(params: 参数是时期stat类型)
		String url = ApiUrls.getHotWordStatUrl("thisweek");  //获取该url
		ResponseCallback callback = new HotWordCallback(fileHW);

		HttpClient.getInstance().newRequest().url(url).context(context).callback(callback).execute();
		return hotword;
	}
}
