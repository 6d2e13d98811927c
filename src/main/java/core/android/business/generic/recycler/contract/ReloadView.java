/*
 * A ListComponent that declares no members of its own.
 */
package core.android.business.generic.recycler.contract;

import core.android.business.generic.recycler.mvp.ListComponent;

public interface ReloadView extends ListComponent {

}
