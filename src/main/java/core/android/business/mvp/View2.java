package core.android.business.mvp;

import android.content.Context;

/**
 * View side of the MVP contract; the presenter is bound through bindPresenter.
 */
public interface View2<ViewProvidedOps> {
	
	void bindPresenter(ViewProvidedOps presenter);
	
	void refresh();
	
	void attachContext(Context context);
	
	void close();
	
}
