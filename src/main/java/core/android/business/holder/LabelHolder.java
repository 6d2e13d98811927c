package core.android.business.holder;

/**
 * Plain value holder for a single label string; the field is public and mutable.
 */
public class LabelHolder {

    public String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}
