package com.FenleZo.navigation;

/**
 * One row of the side menu: the category's name and the file name of its image.
 */
public class NavDrawerItem {
	public String title;
	/**
	 * The file name is appended to CategoryImagepath by the adapter.
	 */
	public String icon;

	public NavDrawerItem(String title, String icon) {
		this.title = title;
		this.icon = icon;
	}
}
