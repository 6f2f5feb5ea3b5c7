/*
 * Handles taps on the personal center list rows, opening the row's own intent when the saved login
 * flag is true and the login screen when it is false.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elreza.appfactory.util.PreferenceUtil;

/**
 * 个人中心条目点击监听器.
 *
 */
class PersonalItemClickListener implements AdapterView.OnItemClickListener {

	final PersonalCenterActivity activity;

	PersonalItemClickListener(final PersonalCenterActivity personalCenterActivity) {
		super();
		activity = personalCenterActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		boolean isLogin = PreferenceUtil.getBoolean(activity.getApplicationContext(), "isUserLoginSuccess",
				false);
		// Position 0 is ignored and position n maps to itemList index n - 1. For example, position
		// 3 opens itemList.get(2), and any position greater than itemList.size() does nothing.
		if (position > 0) {// 点击了条目
			if (position <= activity.itemList.size()) {
				if (isLogin) {
					Intent intent = activity.itemList.get(position - 1).getIntent();
					activity.startActivity(intent);
				} else {
					// The row's name goes to login as "target", and login is started for a result
					// under request code 1.
					Intent intent = new Intent(activity, LoginActivity.class);
					intent.putExtra("target", activity.itemList.get(position - 1)
							.getName());
					activity.startActivityForResult(intent, 1);
				}
			}
		}
	}
}
