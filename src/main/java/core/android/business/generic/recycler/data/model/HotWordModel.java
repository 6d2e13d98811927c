/*
 * List model that also serves the home screen's hot words, storage and memory usage, and
 * preferences. loadHotWords() reads a first-start flag, then on a background thread loads words
 * from the bundled asset. Unless the flag is set, it also requests words from the network, and a
 * successful reply replaces them. The network path, through HotWordCallback and ApplyHotWordsTask,
 * writes hotWords only when parsing yields an array. The storage, memory and preference methods
 * delegate directly to CleaningManager and VSPref.
 */
package core.android.business.generic.recycler.data.model;

import android.content.Context;

import core.android.business.feature.clean.manager.CleaningManager;
import core.android.business.generic.recycler.mvp.BaseListModel;
import core.android.business.generic.recycler.mvp.ListPresenter;
import core.android.business.generic.recycler.mvp.ModelLoader;
import core.android.business.generic.recycler.mvp.ThreadHelper;
import core.android.business.generic.recycler.contract.HomeModel;
import core.android.business.preference.VSPref;
import core.android.business.url.ApiUrls;
import core.android.business.util.Helper;
import core.android.library.data.VSListData;
import core.android.library.http.HttpClient;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotWordModel extends BaseListModel<VSListData> implements HomeModel {
	/**
	 * Written from background threads and read by getHotWords(), hence volatile; null until a load
	 * finishes.
	 */
	volatile String[] hotWords = null;

	public HotWordModel(VSListData list, ModelLoader<VSListData> loader) {
		super(list, loader);
	}

	/**
	 * Expects the words under root "data" and then an inner "data" array, reading the "word" field
	 * of each element. Elements without "word" leave null slots; for example, two elements where
	 * only the first has a word give {word, null}. An empty array gives a zero-length array, while
	 * a null input or malformed JSON gives null.
	 */
	String[] parseHotWords(String res) {
		String[] words = null;
		if (res != null) {
			try {
				JSONObject root = new JSONObject(res);
				if (root.has("data")) {
					JSONObject data = root.getJSONObject("data");
					if (data.has("data")) {
						JSONArray array = data.getJSONArray("data");
						if (array != null) {
							String[] parsed = new String[array.length()];
							for (int i = 0; i < array.length(); i++) {
								JSONObject obj = array.getJSONObject(i);
								if (obj != null) {
									if (obj.has("word")) {
										parsed[i] = obj.getString("word");
									}
								}
							}
							words = parsed;
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return words;
	}

	/**
	 * Returns null when the presenter has no app context. A read failure leaves json null, which
	 * parseHotWords turns into null. The stream is closed in every case.
	 */
	final String[] loadHotWordsFromAssets() {
		Context context = getPresenter().getAppContext();
		if (context != null) {
			InputStream hotWordsStream = null;
			String json = null;
			try {
				hotWordsStream = context.getAssets().open("hotword.json");
				json = Helper.readString(hotWordsStream);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (hotWordsStream != null) {
					try {
						hotWordsStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return parseHotWords(json);
		}
		return null;
	}

	@Override
	public void loadHotWords() {
		try {
			boolean firstStart = VSPref.getBoolean(getPresenter().getViewContext(), "FIRSTSTART");
			ThreadHelper.getInstance().runInBackground(new LoadHotWordsTask(this, firstStart));
		} catch (NullPointerException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Fire-and-forget GET with no cache policy set; the result arrives through HotWordCallback.
	 */
	public void requestHotWords() {
		HotWordCallback callback = new HotWordCallback(this);
		HttpClient.getInstance().get().url(ApiUrls.hotWordUrl).callback(callback).execute();
	}

	/**
	 * May be null before the asset load finishes, or if both the asset and network parses fail.
	 */
	@Override
	public String[] getHotWords() {
		return hotWords;
	}

	@Override
	public int getUsedStoragePercent() {
		return CleaningManager.getUsedStoragePercent();
	}

	@Override
	public void attachPresenter(ListPresenter presenter) {
		super.attachPresenter(presenter);
	}

	@Override
	public int getUsedMemoryPercent(Context context) {
		return CleaningManager.getUsedMemoryPercent(context);
	}

	@Override
	public String getPreference(Context context, String key) {
		return VSPref.getString(context, key);
	}

	@Override
	public void savePreference(Context context, String key, String val) {
		VSPref.set(context, key, val);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
