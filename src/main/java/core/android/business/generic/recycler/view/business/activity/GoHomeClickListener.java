/*
 * Starts HomeActivity with the extra hideDrawerLayout set to true, then finishes the fragment's
 * current activity so it leaves the back stack.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Intent;
import android.view.View;

class GoHomeClickListener implements View.OnClickListener {

    final ApkManagerFragment fragment;

    GoHomeClickListener(ApkManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final Intent intent = new Intent(fragment.getActivity(), HomeActivity.class);
        intent.putExtra("hideDrawerLayout", true);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
