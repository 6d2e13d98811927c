/*
 * Holds one public mutable int, count, starting at zero, which callers read and change directly.
 */
package core.android.library.transfer;

public class Counter {
	public int count;
}
