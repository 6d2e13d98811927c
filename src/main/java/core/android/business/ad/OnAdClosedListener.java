/*
 * Callback run when the user closes an ad shown in an AdFrameLayout.
 */
package core.android.business.ad;

public interface OnAdClosedListener {
    void onClosed();
}
