package core.android.business.viewV2;

import android.view.View;

/**
 * Flips the intro between collapsed and expanded using its own flag.
 */
class ExpandToggleListener implements View.OnClickListener {

    final ExpandableIntroView introView;

    ExpandToggleListener(ExpandableIntroView view) {
        introView = view;
    }

    @Override
    public void onClick(View v) {
        if (introView.expanded) {
            introView.collapse();
        }
        else {
            introView.expand();
        }
    }
}
