package core.android.business.listhandler;

/**
 * The share text template the market hands out ("%app_name%" stands for the app's name; the link
 * is appended after it). JumpDispatcher's share route reads it and falls back to the
 * share_words_other string while none has been given.
 */
public class ShareInfo {
    private static ShareInfo instance;

    /**
     * Null until setShareText is called; callers get null back until then.
     */
    private String shareText;

    /**
     * Lazily created; synchronized so concurrent first calls share one instance.
     */
    public static synchronized ShareInfo getInstance() {
        if (instance == null) {
            instance = new ShareInfo();
        }
        return instance;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }
}
