/*
 * Fixed int ids for animation resources, one per name. The values rise by one in alphabetical name
 * order from 0x7f040000 to 0x7f04000a, and as compile-time constants they are copied into the
 * classes that use them.
 */
package core.android.business;

public final class AnimResources {

	public static final int congrats_dialog_enter_anim =0x7f040000 ;
	public static final int congrats_dialog_exit_anim =0x7f040001 ;
	public static final int floating_ripple_frame_anim =0x7f040002 ;
	public static final int install_success_dialog_enter_anim =0x7f040003 ;
	public static final int install_success_dialog_exit_anim =0x7f040004 ;
	public static final int left_in =0x7f040005 ;
	public static final int left_out =0x7f040006 ;
	public static final int right_in =0x7f040007 ;
	public static final int right_out =0x7f040008 ;
	public static final int ringtone_load_anim =0x7f040009 ;
	public static final int top_out =0x7f04000a ;
}
