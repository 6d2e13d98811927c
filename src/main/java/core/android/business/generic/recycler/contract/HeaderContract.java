package core.android.business.generic.recycler.contract;

import core.android.business.generic.recycler.mvp.ListComponent;

/**
 * Marker contract of the header presenter, adding nothing to ListComponent.
 */
public interface HeaderContract extends ListComponent {
}
