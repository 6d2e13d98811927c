/*
 * Interface that hands out a view context and an application context separately.
 */
package core.android.business.mvp;

import android.content.Context;

public interface ContextProvider {
	
	Context getViewContext();
	Context getAppContext();
	
}
