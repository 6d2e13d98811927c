package core.android.library.data;

/**
 * Statistics path of a list entry: each holder's path is its parent's path plus its own key,
 * joined with '|' (see VSCommonItem.getPath).
 */
public final class Path {

    /**
     * Anything that can report the path it sits at; a list is the root and its items hang below it.
     */
    public interface PathHolder {
        /**
         * For example, a list at "home" holding an item keyed "top" gives that item the path
         * "home|top".
         */
        String getPath();
    }
}
