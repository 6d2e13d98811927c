/*
 * List component with a Context that binds one ApplicationEntry as a section and shows or hides
 * its content.
 */
package core.android.business.generic.recycler.contract;

import android.content.Context;

import core.android.business.apps.ApplicationEntry;
import core.android.business.generic.recycler.mvp.ListComponent;

public interface SectionView extends ListComponent {

    Context getContext();

    void showContent();

    void bindSection(ApplicationEntry section);

    void hideContent();
}
