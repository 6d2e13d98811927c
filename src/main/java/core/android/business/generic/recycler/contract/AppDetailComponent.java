package core.android.business.generic.recycler.contract;

import core.android.business.generic.recycler.mvp.ListComponent;

/**
 * Marker contract of the detail presenter, adding nothing to ListComponent.
 */
public interface AppDetailComponent extends ListComponent {
}
