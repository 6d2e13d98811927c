package core.android.business.generic.recycler.data.loader;

import java.util.HashMap;

/**
 * post请求的参数
 */
public interface BodyProvider {

	/**
	 * 请求参数
	 */
	HashMap<String, String> getBody();
}
