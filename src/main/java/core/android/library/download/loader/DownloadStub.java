/*
 * An empty class with no fields or methods.
 */
package core.android.library.download.loader;

public class DownloadStub {

}
