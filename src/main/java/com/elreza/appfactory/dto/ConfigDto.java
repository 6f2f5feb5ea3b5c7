/*
 * Turns the stored text configuration into values the UI can use. Colour strings become int
 * colours through Color.parseColor, and drawable names become resource ids through the shared
 * drawable helper, on every getter call with no caching. Lists and the title map are returned as
 * stored, so callers see null when they are absent.
 */
package com.elreza.appfactory.dto;

import android.content.Context;
import android.graphics.Color;

import com.elreza.appfactory.bean.ShareConfigurationBean;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;

import java.util.List;
import java.util.Map;

/**
 * The app configuration: theme colour, button backgrounds (drawable names), the tab bar, screen
 * titles, the member functions shown in the user centre and the share entries.
 */
public class ConfigDto {
	/** 主题色, such as "#D6343B" */
	private String colorvalue;
	private String brandname;
	/** 次要文字色 */
	private String secondTextColor;
	/** drawable name of the phone button */
	private String phone2;
	private TopBtn topBtn;
	private Style style;
	private List<TabBarItem> tabBar;
	/** 页面标题, keyed by tab target name */
	private Map<String, String> titleHashMap;
	private List<String> memberFunctions;
	private List<ShareConfigurationBean> shareList;

	/** Resolves a drawable name of the configuration to its resource id. */
	static int drawable(String name) {
		Context context = APPFactoryApplication.getAppContext();
		// Looks the name up in this app's own package; getIdentifier returns 0 when no drawable
		// has that name, and that 0 is passed straight back to the caller.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	public String getBrandname() {
		return brandname;
	}

	public int getColor() {
		// Parsed on every call; Color.parseColor throws IllegalArgumentException for text it
		// cannot read, such as an unknown colour name.
		return Color.parseColor(colorvalue);
	}

	public String getColorvalue() {
		return colorvalue;
	}

	public List<String> getMemberFunctions() {
		return memberFunctions;
	}

	public int getPhone2() {
		return drawable(phone2);
	}

	public List<ShareConfigurationBean> getShareList() {
		return shareList;
	}

	public int getSecondTextColor() {
		return Color.parseColor(secondTextColor);
	}

	public Style getStyle() {
		return style;
	}

	public List<TabBarItem> getTabBar() {
		return tabBar;
	}

	public Map<String, String> getTitleHashMap() {
		return titleHashMap;
	}

	public TopBtn getTopBtn() {
		return topBtn;
	}

	public static class Style {
		/** "1": the header shows the city button */
		private String name;

		public String getName() {
			return name;
		}
	}

	public static class TabBarItem {
		/** usercenter, appointment or goods */
		private String targetName;

		public String getTargetName() {
			return targetName;
		}
	}

	public static class TopBtn {
		private String background;

		/**
		 * Same lookup as getPhone2, so an unknown name yields 0.
		 */
		public int getBackground() {
			return drawable(background);
		}
	}
}
