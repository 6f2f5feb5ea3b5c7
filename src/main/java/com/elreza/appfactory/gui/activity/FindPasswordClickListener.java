/*
 * Checks the phone before either action. It then starts FindPassCodeTask for the SMS button, and
 * FindPassCheckTask for any other clicked view once a code has been entered.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;

/**
 * The find-password screen's buttons: ask for the phone's SMS code, or go on with it.
 */
class FindPasswordClickListener implements View.OnClickListener {

	final FindPasswordActivity activity;

	FindPasswordClickListener(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Both fields are copied onto the activity on every click because the tasks read them from
		// there, not from the views.
		activity.phone = activity.phoneEdit.getText().toString().trim();
		activity.smsCode = activity.smsCodeEdit.getText().toString().trim();
		if (!CommonUtils.isMobileNumber(activity.phone)) {
			CommonUtils.showCenteredToast(activity, "请填写正确的手机号", Toast.LENGTH_SHORT);
		} else if (v.getId() == R.id.smsbutton) {
			new FindPassCodeTask(activity).execute();
		} else if (activity.smsCode.equals("")) {
			CommonUtils.showCenteredToast(activity, "验证码不能为空", Toast.LENGTH_SHORT);
		} else {
			new FindPassCheckTask(activity).execute();
		}
	}
}
