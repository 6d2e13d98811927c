/*
 * A callback type passed through the install calls; it declares no methods.
 */
package core.android.library.install;

public interface InstallCallback {
}
