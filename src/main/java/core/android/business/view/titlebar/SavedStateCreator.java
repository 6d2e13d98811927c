/*
 * Parcelable creator that rebuilds TitleContainer saved states from a Parcel and allocates arrays
 * of them. The raw interface methods delegate to typed helpers, which return
 * TitleContainerSavedState without a cast.
 */
package core.android.business.view.titlebar;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createState(source);
    }

    public TitleContainer.TitleContainerSavedState createState(Parcel source) {
        return new TitleContainer.TitleContainerSavedState(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createStateArray(size);
    }

    public TitleContainer.TitleContainerSavedState[] createStateArray(int size) {
        return new TitleContainer.TitleContainerSavedState[size];
    }
}
