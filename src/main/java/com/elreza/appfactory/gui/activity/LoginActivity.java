/*
 * Builds the login form from the layout and reads two extras: "target" and "username". It passes
 * the activity itself to one shared click listener, which reads the fields set here. Both the
 * listener and LoginTask read the username, password, target, resources and context fields
 * straight from this activity.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;

import com.elreza.appfactory.malayouhuo.R;

/**
 * 登录: signs the user in with phone and password, keeps what the silent sign-in needs and
 * returns result 20. Leads to registration and to the reset of a forgotten password. "target"
 * 100 (from a goods detail, with its "goodsDetails") is passed on to registration; a String
 * target (a personal centre item's name) reads as -1, like no target. "username" fills the
 * account.
 */
public class LoginActivity extends Activity {
	EditText accountEdit;
	EditText passwordEdit;
	String   username;
	String   password;
	int      target;

	Resources resources;
	Context   context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		resources = getResources();
		context = this;
		// Only the value 100 changes behaviour, in the listener's register branch. Every other
		// value acts like no target.
		target = getIntent().getIntExtra("target", -1);
		accountEdit = (EditText)findViewById(R.id.login_account);
		accountEdit.setText(getIntent().getStringExtra("username"));
		passwordEdit = (EditText)findViewById(R.id.login_password);
		// One listener serves all four buttons and tells them apart by view id.
		LoginClickListener listener = new LoginClickListener(this);
		findViewById(R.id.login_close).setOnClickListener(listener);
		findViewById(R.id.login_ok).setOnClickListener(listener);
		findViewById(R.id.login_register).setOnClickListener(listener);
		findViewById(R.id.login_forget).setOnClickListener(listener);
	}
}
