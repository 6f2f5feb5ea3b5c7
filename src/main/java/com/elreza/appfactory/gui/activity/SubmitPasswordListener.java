/*
 * Validates the password fields of SetPasswordActivity on click and starts a RegisterTask only
 * when they pass. The trimmed texts are stored on the activity, which is where the task reads the
 * password.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.util.CommonUtils;

class SubmitPasswordListener implements View.OnClickListener {

	final SetPasswordActivity activity;

	SubmitPasswordListener(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.password = activity.passwordEdit.getText().toString().trim();
		activity.confirmPassword = activity.confirmPasswordEdit.getText().toString().trim();
		// Only the password's length is checked, from 6 to 16 inclusive; a confirm field of
		// another length then fails the equality check below.
		if (activity.password.length() < 6 || activity.password.length() > 16) {
			CommonUtils
					.showCenteredToast(
							activity,
							"\u5bc6\u7801\u957f\u5ea66-16\u4f4d\u8bf7\u91cd\u65b0\u586b\u5199",
							Toast.LENGTH_SHORT);
		} else if (!activity.password.equals(activity.confirmPassword)) {
			CommonUtils.showCenteredToast(activity, "\u5bc6\u7801\u8f93\u5165\u4e0d\u4e00\u81f4",
					Toast.LENGTH_SHORT);
		} else {
			new RegisterTask(activity).execute();
		}
	}
}
