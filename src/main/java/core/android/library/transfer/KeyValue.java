/*
 * Holds a public key string and value string, both null until assigned.
 */
package core.android.library.transfer;

public class KeyValue {
	public String key;
	public String value;
}
