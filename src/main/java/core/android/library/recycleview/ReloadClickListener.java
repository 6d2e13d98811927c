/*
 * Click listener for the error overlay. It asks its RecycleListView to clear the in-flight flag
 * and force a reload.
 */
package core.android.library.recycleview;

import android.view.View;

/**
 * 单击后重新加载
 */
class ReloadClickListener implements View.OnClickListener {
    final RecycleListView listView;

    ReloadClickListener(RecycleListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.reloadOnNetError();
    }
}
