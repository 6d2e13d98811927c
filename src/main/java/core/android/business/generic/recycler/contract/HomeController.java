package core.android.business.generic.recycler.contract;

import android.content.Intent;

import core.android.business.generic.recycler.mvp.ListController;

/**
 * The home screen's controller: the picked head image comes in as an activity result, and the
 * drawer reports its opening and the editing of the user name.
 */
public interface HomeController extends ListController {

    void onActivityResultData(int requestCode, int resultCode, Intent data);

    void toggleUserNameEditing(String from);

    void setUserNameEditable(boolean editable);

    void onDrawerOpened(String from);
}
