/*
 * Receives the check view's new selected state after each toggle in CommonDialog.
 */
package core.android.business.dialog;

public interface CheckListener {
    void onCheckedChanged(boolean checked);
}
