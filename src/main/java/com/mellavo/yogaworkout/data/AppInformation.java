package com.mellavo.yogaworkout.data;

/**
 * One row of the apps list: an icon drawable, a title and the package that the row opens.
 */
public class AppInformation {

	private int icon;
	private String title;
	private String packageName;

	public AppInformation(int icon, String title, String packageName)
	{
		this.icon = icon;
		this.title = title;
		this.packageName = packageName;
	}

	public int getIcon()
	{
		return icon;
	}

	public String getTitle()
	{
		return title;
	}

	public String getPackageName()
	{
		return packageName;
	}
}
