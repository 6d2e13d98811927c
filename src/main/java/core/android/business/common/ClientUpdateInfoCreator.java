/*
 * Rebuilds ClientUpdateInfo objects and arrays for its CREATOR; createFromParcel and newArray just
 * forward to createInfo and createArray.
 */
package core.android.business.common;

import android.os.Parcel;
import android.os.Parcelable;

final class ClientUpdateInfoCreator implements Parcelable.Creator<ClientUpdateInfo>
{
	@Override
	public ClientUpdateInfo createFromParcel(Parcel in)
	{
		return createInfo(in);
	}

	@Override
	public ClientUpdateInfo[] newArray(int size)
	{
		return createArray(size);
	}

	public ClientUpdateInfo createInfo(Parcel in)
	{
		return new ClientUpdateInfo(in);
	}

	public ClientUpdateInfo[] createArray(int size)
	{
		return new ClientUpdateInfo[size];
	}
}
