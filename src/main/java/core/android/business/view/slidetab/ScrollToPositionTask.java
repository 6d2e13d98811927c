package core.android.business.view.slidetab;

/**
 * Posted by SlideTab.setTitles: once the new labels are laid out, moves the indicator and the
 * scroll to the selected tab.
 */
class ScrollToPositionTask implements Runnable {
    private final SlideTab tab;
    private final int position;

    ScrollToPositionTask(SlideTab tab, int position) {
        this.tab = tab;
        this.position = position;
    }

    @Override
    public void run() {
        // Offset 0 puts the indicator exactly on the tab, not part way to the next.
        tab.onPageScrolled(position, 0);
    }
}
