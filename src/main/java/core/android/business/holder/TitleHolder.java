package core.android.business.holder;

/**
 * Plain value holder for a section title; the field is public and mutable.
 */
public class TitleHolder {

    public String title;

    public TitleHolder(String title) {
        this.title = title;
    }
}
