package core.android.business.util;

import core.android.business.apps.ApplicationEntry;

import java.util.Comparator;

/**
 * Orders app entries by size, largest first, then by label. Entries not yet sized (-1) go last.
 */
public class AppComparator implements Comparator<ApplicationEntry> {

	@Override
	public int compare(ApplicationEntry one, ApplicationEntry two) {
		// two before one gives descending size; an unsized -1 sorts after any real size, even 0.
		int bySize = Long.compare(two.totalSize, one.totalSize);
		if (bySize != 0) {
			return bySize;
		}
		// Null labels compare as empty and so come first among equal sizes.
		String l1 = one.label == null ? "" : one.label;
		String l2 = two.label == null ? "" : two.label;
		return l1.compareToIgnoreCase(l2);
	}
}
