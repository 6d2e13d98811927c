/*
 * Takes a package's name from its ApplicationInfo and reads its version code and version name from
 * PackageManager at construction.
 */
package core.android.business.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageEntry
{
	public String	packageName;

	public int		versionCode;

	public String	versionName;

	public PackageEntry(Context context, ApplicationInfo info)
	{
		if(context == null) throw new IllegalStateException("context must not be null!");
		if(info == null) throw new IllegalStateException("info must not be null!");
		packageName = info.packageName;
		PackageManager pm = context.getPackageManager();
		try
		{
			// If the package is not found, the exception is printed and versionCode stays 0 while
			// versionName stays null.
			PackageInfo pi = pm.getPackageInfo(packageName, 0);
			versionCode = pi.versionCode;
			versionName = pi.versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
	}
}
