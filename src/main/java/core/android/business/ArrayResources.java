/*
 * Fixed int ids for array resources, numbered 0x7f070000 to 0x7f070009 in alphabetical name order.
 */
package core.android.business;

public final class ArrayResources {

	public static final int app ;
	public static final int category_type ;
	public static final int country_flags =0x7f070002;
	public static final int country_names =0x7f070003;
	public static final int country_request_params =0x7f070004;
	public static final int game ;
	public static final int progress_wheel_colors =0x7f070006;
	public static final int ringtone =0x7f070007;
	public static final int user =0x7f070008;
	public static final int wallpaper ;
	
	static {
		// Assigned in a static block, these four are blank finals rather than compile-time
		// constants, so they cannot serve as switch case labels.
		app = 0x7f070000;
		category_type = 0x7f070001;
		game =0x7f070005 ;
		wallpaper = 0x7f070009;
	}
}
