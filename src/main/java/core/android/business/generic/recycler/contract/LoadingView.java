/*
 * Context-providing view contract that switches loading, error-code and empty states on and off.
 */
package core.android.business.generic.recycler.contract;

import core.android.business.mvp.ContextProvider;

public interface LoadingView extends ContextProvider {

    void showLoading();

    void showError(int errorCode);

    void hideLoading();

    void showEmpty();

    void hideEmpty();
}
