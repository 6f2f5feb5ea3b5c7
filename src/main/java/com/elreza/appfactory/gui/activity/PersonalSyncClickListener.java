/*
 * Starts a new LogoutTask for the personal data activity on each click and keeps it in the
 * activity's logoutTask field; a new instance is needed each time because an AsyncTask can run
 * only once.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 点击后启动后台任务.
 *
 */
class PersonalSyncClickListener implements View.OnClickListener {

	final PersonalDataActivity activity;
	PersonalSyncClickListener(final PersonalDataActivity personalDataActivity) {
		super();
		activity = personalDataActivity;
	}

	@Override
	public void onClick(View v) {
		activity.logoutTask = new LogoutTask(activity);
		activity.logoutTask.execute();
	}
}
