/*
 * Per-application record built by the loader. It adds the ApplicationInfo, the source file, a
 * display label and the measured size to the package name and version held by PackageEntry.
 */
package core.android.business.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

public class ApplicationEntry extends PackageEntry
{
	public ApplicationInfo		info;

	public boolean				userApp;

	/**
	 * 是否需要更新
	 */
	public boolean		needsRefresh	= true;

	/**
	 * 源文件 等于 info.sourceDir;
	 */
	public File				sourceFile;

	public boolean		labelLoaded;

	public String				label;

	public long				totalSize;

	/**
	 * 8M
	 */
	public String				sizeText;

	/**
	 * 已更新的系统程序或非系统程序返回 true
	 */
	public static boolean isUserApp(ApplicationInfo info)
	{
		// Example: an updated system app has both flags and counts as a user app; a plain system
		// app has only FLAG_SYSTEM and does not.
		return ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0 || (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0);
	}

	public void loadLabel(Context context)
	{
		if(label == null || !labelLoaded)
		{
			// Without the APK on disk, the package name stands in as the label and labelLoaded
			// stays false, so a later call tries again.
			if(!sourceFile.exists())
			{
				labelLoaded = false;
				label = info.packageName;
			}
			else
			{
				labelLoaded = true;
				CharSequence labelSeq = info.loadLabel(context.getPackageManager());
				label = labelSeq != null ? labelSeq.toString() : info.packageName;
			}
		}
	}

	public ApplicationEntry(Context context, ApplicationInfo info)
	{
		super(context, info);
		this.sourceFile = new File(info.sourceDir);
		this.info = info;
		// -1 marks the size as not yet measured; loadSizes picks such entries up.
		this.totalSize = -1L;
		userApp = isUserApp(info);
		loadLabel(context);
	}
}
