/*
 * List presenter for the topic screen, which turns the fragment arguments into header content. The
 * constructor reads the icon, title, subtitle and color strings from the factory's arguments
 * bundle. loadData lets the base list presenter load, then treats the attached view as a
 * ToolbarView. It installs that view's header as the adapter header and pushes the icon, color,
 * title and description into it.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import core.android.business.generic.recycler.contract.HeaderContract;
import core.android.business.generic.recycler.contract.ListContract;
import core.android.business.generic.recycler.contract.ToolbarView;
import core.android.business.generic.recycler.presenter.ListPresenter;
import core.android.library.data.VSListData;

public class HeaderPresenter extends ListPresenter<VSListData<?>> implements ListContract, HeaderContract {

    /**
     * An ARGB value that stays 0 (fully transparent) when no extra_color argument is given.
     */
    private int color;
    private String icon;
    private String title;
    private String subtitle;

    private HeaderPresenter() {
    }

    HeaderPresenter(HeaderPresenterFactory factory) {
        super(factory);
        Bundle extras = factory.getArguments();
        icon = extras.getString("extra_icon");
        title = extras.getString("extra_title");
        subtitle = extras.getString("extra_subtitle");
        // Color.parseColor throws on strings it cannot parse, such as an unknown color name; those
        // fall back to gray instead of failing construction.
        String colorString = extras.getString("extra_color");
        if (colorString != null) {
            try {
                color = Color.parseColor(colorString);
            } catch (Exception e) {
                color = Color.GRAY;
            }
        }
    }

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
    }

    @Override
    protected void loadData() {
        super.loadData();
        try {
            ToolbarView view = (ToolbarView) getView();
            View headerView = view.getContentView();
            getAdapter().setHeaderView(headerView);
            // A null icon leaves the header image untouched instead of handing null to the image
            // loader.
            if (icon != null) {
            	view.setIcon(icon);
            }
            // A NullPointerException thrown from any of these steps ends the remaining ones
            // silently, so a missing view or adapter does not crash loading.
            view.setToolbarColor(color);
            view.setTitle(title);
            view.setDescription(subtitle);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
