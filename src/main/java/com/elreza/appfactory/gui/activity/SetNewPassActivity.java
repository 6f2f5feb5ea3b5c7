/*
 * The password-reset screen's onCreate only reads the phone from the intent and connects the two
 * password fields and four buttons to listeners. Those listeners receive this activity, and the
 * package-private fields give them its inputs and the phone.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;

import com.elreza.appfactory.malayouhuo.R;

/**
 * 重置密码: sets a new password for the phone in extra "username" (checked by its SMS code on
 * FindPasswordActivity), then opens the login with that user name.
 */
public class SetNewPassActivity extends Activity {
	EditText passwordEdit;
	EditText confirmPasswordEdit;
	/**
	 * Not set in this class; onCreate leaves both null.
	 */
	String   password;
	String   confirmPassword;
	String   phone;

	Resources resources;
	Context   context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setpassword);
		resources = getResources();
		// context is the activity itself, not the application context, so it carries the
		// activity's theme and window.
		context = this;
		// Null when the extra is missing.
		phone = getIntent().getStringExtra("username");
		findViewById(R.id.setpass_close).setOnClickListener(new CloseSetNewPassListener(this));
		passwordEdit = (EditText)findViewById(R.id.setpass_password);
		confirmPasswordEdit = (EditText)findViewById(R.id.setpass_confirm);
		// The clear and submit listeners differ from SetPasswordActivity's, although both screens
		// inflate the same setpassword layout.
		findViewById(R.id.setpass_password_del).setOnClickListener(new ClearFirstPassListener(this));
		findViewById(R.id.setpass_confirm_del).setOnClickListener(new ClearSecondPassListener(this));
		findViewById(R.id.setpass_ok).setOnClickListener(new SubmitNewPassListener(this));
	}
}
