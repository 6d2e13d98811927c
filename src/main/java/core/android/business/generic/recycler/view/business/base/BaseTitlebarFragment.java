package core.android.business.generic.recycler.view.business.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import core.android.business.ColorResources;
import core.android.business.view.titlebar.TitlebarViewCommon;

/**
 * A page with a TitlebarViewCommon. The page hands over its title bar, sets the title and the
 * left and right views, then calls initTitlebar, which paints the bar in the theme colour and
 * makes the back arrow close the screen.
 */
public class BaseTitlebarFragment extends Fragment {

    private TitlebarViewCommon titlebar;
    private int themeColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once; the colour only shows when initTitlebar runs.
        themeColor = getResources().getColor(ColorResources.theme);
    }

    public void setTitlebar(TitlebarViewCommon titlebar) {
        this.titlebar = titlebar;
    }

    public TitlebarViewCommon getTitlebar() {
        return titlebar;
    }

    /**
     * Takes effect at the next initTitlebar.
     */
    public void setThemeColor(int color) {
        themeColor = color;
    }

    protected void initTitlebar() {
        // setTitlebar must have been called first; titlebar is used without a null check.
        titlebar.setBackgroundColor(themeColor);
        // Each call replaces the back button's listener; it finishes the host activity, not only
        // this fragment.
        titlebar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }
}
