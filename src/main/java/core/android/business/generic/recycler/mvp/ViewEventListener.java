/*
 * Marker interface with no methods; LoadMoreAdapter passes it on to ItemViewFactory.
 */
package core.android.business.generic.recycler.mvp;

public interface ViewEventListener {
}
