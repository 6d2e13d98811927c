package core.android.business.generic.recycler.contract;

import android.content.Intent;

import core.android.business.generic.recycler.mvp.ListController;

/**
 * Controller that receives activity results and user-facing messages.
 */
public interface ActivityResultView extends ListController {

    void onActivityResultData(int requestCode, int resultCode, Intent data);

    void showToast(String string);

    void setLoading(boolean b);

    void showMessage(String string);
}
