package core.android.library.statistics;

/**
 * One recorded statistics event, buffered by StatisticManager until flushEvents writes it out as a
 * line "time,detailCode,eventCode,pageCode".
 */
public class StatisticEvent {

    /** Unix time in seconds, as a string. */
    public final String time;
    public final String eventCode;
    public final String pageCode;
    public final String detailCode;

    /**
     * The argument order (time, event, page, detail) differs from the written line order
     * time,detail,event,page.
     */
    public StatisticEvent(String time, String eventCode, String pageCode, String detailCode) {
        this.time = time;
        this.eventCode = eventCode;
        this.pageCode = pageCode;
        this.detailCode = detailCode;
    }
}
