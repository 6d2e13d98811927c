package core.android.business.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Title bar of the home screen. The home page lays its own menu, search and download buttons over
 * it, so setupForMain clears the base bar's buttons.
 */
public class TitlebarViewInMain extends TitlebarView {

    public TitlebarViewInMain(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupForMain() {
        // GONE also gives up the back button's space in the layout, unlike INVISIBLE.
        backButton.setVisibility(GONE);
        hideRightImage();
        hideDownloadButton();
    }
}
