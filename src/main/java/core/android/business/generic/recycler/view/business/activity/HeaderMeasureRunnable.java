/*
 * Runs once the TopicFragment header image has been laid out, and records the sizes that
 * TopicScrollListener needs.
 */
package core.android.business.generic.recycler.view.business.activity;

class HeaderMeasureRunnable implements Runnable {
    final TopicFragment fragment;

    HeaderMeasureRunnable(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.headerHeight = fragment.image.getHeight();
        // For example, a 600 px header and a 120 px title bar give (600 - 120) * 0.5 = 240; until
        // this runs scrollThreshold stays -1 and onScrolled ignores scrolling.
        fragment.scrollThreshold = (int) (0.5f * (fragment.headerHeight - fragment.titleBarHeight));
    }
}
