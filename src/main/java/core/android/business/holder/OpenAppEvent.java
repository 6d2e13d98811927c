package core.android.business.holder;

/**
 * Asks for the app with this package name to be opened (its launch intent is started).
 */
public class OpenAppEvent {

    /**
     * Package whose launch intent is started when the event is handled.
     */
    public String packageName;

    public OpenAppEvent(String packageName) {
        this.packageName = packageName;
    }
}
