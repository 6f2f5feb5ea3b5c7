/*
 * Holds the state that the find-password listener and tasks share: the views, the timer, the
 * resources, and the phone, smsCode and type fields. FindPasswordClickListener fills these fields
 * before it starts FindPassCodeTask or FindPassCheckTask.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.VerifyCodeTimer;

/**
 * A phone and the SMS code sent to it. With no "type" (找回密码, from the login, "username" the
 * phone typed there) the code is checked and SetNewPassActivity sets the new password; with "type"
 * "1" (from ChangeMobileActivity, once the current phone is checked) the phone is the new mobile,
 * which changeMobile binds with its code.
 */
public class FindPasswordActivity extends Activity {
	EditText phoneEdit;
	EditText smsCodeEdit;
	Button   smsButton;
	String   phone;
	String   smsCode;
	/**
	 * null on the find-password path and "1" on the change-mobile path; both tasks read it.
	 */
	String   type;
	VerifyCodeTimer smsTimer;

	Resources resources;
	Context   context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findpassword);
		resources = getResources();
		context = this;
		type = getIntent().getStringExtra("type");
		phoneEdit = (EditText)findViewById(R.id.findpass_phone);
		// Only the find-password path prefills the phone from the "username" extra.
		if (type == null) {
			phoneEdit.setText(getIntent().getStringExtra("username"));
		}
		smsCodeEdit = (EditText)findViewById(R.id.smscode);
		smsButton = (Button)findViewById(R.id.smsbutton);
		// 60000 ms in 1000 ms ticks; FindPassCodeTask starts this timer and passes it to
		// resetVerifyButton on failure.
		smsTimer = new VerifyCodeTimer(60000L, 1000L, smsButton, resources);
		// One listener serves both buttons and tells them apart by view id.
		FindPasswordClickListener listener = new FindPasswordClickListener(this);
		smsButton.setOnClickListener(listener);
		findViewById(R.id.findpass_next).setOnClickListener(listener);
	}
}
