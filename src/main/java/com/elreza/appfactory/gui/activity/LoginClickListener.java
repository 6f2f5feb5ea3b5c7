/*
 * Routes each login-screen tap by view id. Close and register need no input. Forgotten password
 * needs a valid mobile number. Sign-in also needs a non-empty password, and only then starts
 * LoginTask.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;

/**
 * The login screen's buttons: close, sign in, register (which answers the login's caller in its
 * place) and forgotten password.
 */
class LoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Both fields are trimmed and copied to the activity on every tap, even close. LoginTask
		// later reads these copies, not the views.
		activity.username = activity.accountEdit.getText().toString().trim();
		activity.password = activity.passwordEdit.getText().toString().trim();
		if (v.getId() == R.id.login_close) {
			activity.finish();
		} else if (v.getId() == R.id.login_register) {
			Intent intent = new Intent(activity, RegisterActivity.class);
			// FORWARD_RESULT passes the login's pending result to RegisterActivity, so whatever
			// registration sets reaches the screen that opened login.
			intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			if (activity.target == 100) {
				intent.putExtra("target", 100);
				intent.putExtra("goodsDetails", (Parcelable) activity.getIntent().getParcelableExtra("goodsDetails"));
			}
			activity.startActivity(intent);
			activity.finish();
		} else if (!CommonUtils.isMobileNumber(activity.username)) {
			CommonUtils.showCenteredToast(activity, "请填写正确的手机号", Toast.LENGTH_SHORT);
		} else if (v.getId() == R.id.login_forget) {
			Intent intent = new Intent(activity, FindPasswordActivity.class);
			intent.putExtra("username", activity.username);
			activity.startActivity(intent);
			activity.finish();
		} else if (activity.password.equals("")) {
			CommonUtils.showCenteredToast(activity, "请输入密码", Toast.LENGTH_SHORT);
		} else {
			new LoginTask(activity).execute();
		}
	}
}
