/*
 * Carries client update data across Parcels. writeToParcel and the Parcel constructor must use the
 * same field order, because a Parcel holds only values and no names; a new field has to go at the
 * same position in both. CREATOR is what Android uses to rebuild instances.
 */
package core.android.business.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientUpdateInfo implements Parcelable
{
	ClientUpdateInfo(Parcel in)
	{
		this.apk = in.readString();
		this.version = in.readInt();
		this.upgradeInfo = in.readString();
		// The length must be 2 to match the two booleans written as one array; readBooleanArray
		// fills the given array rather than making a new one.
		boolean[] array = new boolean[2];
		in.readBooleanArray(array);
		this.isUpdate = array[0];
		this.isMust = array[1];
		this.shareWords = in.readString();
		this.clientShareWords = in.readString();
		this.searchNullResultTitle = in.readString();
		this.versionCode = in.readInt();
		this.remVerCode = in.readString();
	}

	@Override
	public String toString()
	{
		// Lists every field in parcel order.
		StringBuffer sb = new StringBuffer();
		sb.append("ClientUpdateInfo [apk=");
		sb.append(apk);
		sb.append(", version=");
		sb.append(version);
		sb.append(", upgrade_info=");
		sb.append(upgradeInfo);
		sb.append(", isUpdate=");
		sb.append(isUpdate);
		sb.append(", isMust=");
		sb.append(isMust);

		sb.append(", shareWords=");
		sb.append(shareWords);
		sb.append(", clientShareWords=");
		sb.append(clientShareWords);
		sb.append(", searhNullResultTitle=");
		sb.append(searchNullResultTitle);

		sb.append(", versionCode=");
		sb.append(versionCode);
		sb.append(", remVerCode=");
		sb.append(remVerCode);
		sb.append("]");
		return sb.toString();
	}

	public static final Parcelable.Creator<ClientUpdateInfo>	CREATOR	= new ClientUpdateInfoCreator();

	public String												apk;

	public String												upgradeInfo;

	/**
	 * 是否需要更新
	 */
	public boolean												isUpdate	= false;

	/**
	 * 是否强制更新
	 */
	public boolean												isMust	= false;

	@Override
	public int describeContents()
	{
		// Zero because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(apk);
		dest.writeInt(version);
		dest.writeString(upgradeInfo);
		// Writes isUpdate then isMust, which are read back as array[0] and array[1].
		dest.writeBooleanArray(new boolean[] { isUpdate, isMust });
		dest.writeString(shareWords);
		dest.writeString(clientShareWords);
		dest.writeString(searchNullResultTitle);
		dest.writeInt(versionCode);
		dest.writeString(remVerCode);
	}

	public int version;

	public String shareWords;

	public String clientShareWords;

	public String searchNullResultTitle;

	public int versionCode;

	public String remVerCode;
}
