/*
 * On click, opens the app market page for the host activity's own package name, taking the
 * activity from the fragment at click time.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;

import core.android.business.util.Navigator;

class RateClickListener implements View.OnClickListener {

    final AboutFragment fragment;

    RateClickListener(final AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Navigator.openMarket(fragment.getActivity().getApplicationContext(),
                fragment.getActivity().getPackageName());
    }

}
