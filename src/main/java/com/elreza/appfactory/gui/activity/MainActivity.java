/*
 * Fills the tab host from the application's configuration. Each tab-bar entry's target name is
 * mapped to a screen class and titled from the configuration's title map, keyed by the same name.
 * After the tabs exist, a ClientUpdateTask is started.
 */
package com.elreza.appfactory.gui.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.elreza.appfactory.dto.ConfigDto;

/**
 * 主画面: one tab per entry of the configured tab bar whose screen the app has, titled from the
 * configuration.
 */
public class MainActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();
		ConfigDto config = APPFactoryApplication.getInstance().getConfiguration();
		for (ConfigDto.TabBarItem item : config.getTabBar()) {
			String name = item.getTargetName();
			// Unknown names map to null and get no tab, so there can be fewer tabs than configured
			// entries.
			Class<?> screen = "appointment".equals(name) ? AppointmentServiceAtvity.class
					: "goods".equals(name) ? GoodsActivity.class
					: "usercenter".equals(name) ? PersonalCenterActivity.class : null;
			if (screen != null) {
				tabHost.addTab(tabHost.newTabSpec(name).setIndicator(config.getTitleHashMap().get(name))
						.setContent(new Intent(this, screen)));
			}
		}
		new ClientUpdateTask(this).execute();
	}
}
