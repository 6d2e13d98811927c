package core.android.business.mvp;

import android.content.Context;

/**
 * Presenter side of the MVP contract as its host drives it: attachContext and close follow the
 * host, attachView and detachView follow the view it serves.
 */
public interface View2<ViewProvidedOps> {
	
	void attachView(ViewProvidedOps view);
	
	void detachView();
	
	void attachContext(Context context);
	
	void close();
	
}
