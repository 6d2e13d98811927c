package core.android.business.generic.recycler.contract;

import core.android.business.generic.recycler.mvp.ListController;

/**
 * Marker contract of the detail presenter, adding nothing to ListController.
 */
public interface AppDetailController extends ListController {
}
