/*
 * Presenter contract that binds a model of its type parameter and has an onDestroy hook.
 */
package core.android.business.mvp;

public interface Presenter<PresenterModelOps> {
	
	void bindModel(PresenterModelOps model);
	
	void onDestroy();
	
}
