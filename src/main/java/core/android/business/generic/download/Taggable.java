/*
 * Contract for views that accept a bound tag object, called by ViewTags.
 */
package core.android.business.generic.download;

public interface Taggable {

    public void bindTag(Object tag);

    public void setTags(Object tag);
}
