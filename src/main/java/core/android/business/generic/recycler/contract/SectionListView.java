/*
 * Presenter over a SectionView that refreshes and returns its sections of ApplicationEntry items
 * and their count.
 */
package core.android.business.generic.recycler.contract;

import java.util.List;

import core.android.business.apps.ApplicationEntry;
import core.android.business.generic.recycler.adapter.section.Section;
import core.android.business.mvp.Presenter;

public interface SectionListView extends Presenter<SectionView> {

    void refreshSections();

    int getSectionCount();

    List<Section<ApplicationEntry>> getSections();
}
