package core.android.business;

/** Resources read by the library layer, as aliases of the generated R. */
public final class AppResourceIds {
	/**
	 * Takes its value from R when this class loads, so it follows R through resource changes.
	 */
	public static final int download_provider = R.string.download_provider;
}
