/*
 * Uses the same setpassword layout as the reset screen but connects registration listeners to it.
 * This activity holds the typed passwords and the source for those listeners to read.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;

import com.elreza.appfactory.malayouhuo.R;

/**
 * 设置密码: the last step of registration, after the SMS code was checked. The phone is the stored
 * "username"; "target" 100 (from a goods detail) only finishes, any other caller gets result 20.
 */
public class SetPasswordActivity extends Activity {
	EditText passwordEdit;
	EditText confirmPasswordEdit;
	String   password;
	String   confirmPassword;
	/**
	 * Copied from the "target" extra so the listeners can choose how to close the screen after
	 * submitting.
	 */
	int      source;

	Resources resources;
	Context   context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setpassword);
		resources = getResources();
		// context is the activity itself, so it carries the activity's theme and window.
		context = this;
		// -1 when the extra is absent, which falls under the case of any caller other than 100.
		source = getIntent().getIntExtra("target", -1);
		findViewById(R.id.setpass_close).setOnClickListener(new CloseSetPasswordListener(this));
		passwordEdit = (EditText)findViewById(R.id.setpass_password);
		confirmPasswordEdit = (EditText)findViewById(R.id.setpass_confirm);
		findViewById(R.id.setpass_password_del).setOnClickListener(new ClearPasswordListener(this));
		findViewById(R.id.setpass_confirm_del).setOnClickListener(new ClearConfirmPasswordListener(this));
		findViewById(R.id.setpass_ok).setOnClickListener(new SubmitPasswordListener(this));
	}
}
