/*
 * A VSCommonItem with extra flags for expanded and hidden state and an optional list of child
 * items.
 */
package core.android.business.listhandler;

import core.android.library.data.VSCommonItem;

import java.util.List;

public class ExpandableItem extends VSCommonItem {
	public boolean expanded = false;
	public List<VSCommonItem> subItems = null;
	public boolean hidden = false;
}
