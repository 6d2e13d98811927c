package core.android.business;

/** The styles that the dialogs use, as aliases of the generated R. */
public final class StyleRes {
	/**
	 * Each alias takes R's value when this class first loads.
	 */
	public static final int GameDialog = R.style.GameDialog;
	public static final int install_success_dialog_anim = R.style.install_success_dialog_anim;
	public static final int install_success_dialog_style = R.style.install_success_dialog_style;
	public static final int transparent_dialog_style = R.style.transparent_dialog_style;
}
