/*
 * Shows the agreement layout; its back control, handled by AgreementCloseListener, is the only
 * wired view.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.elreza.appfactory.malayouhuo.R;

/**
 * 用户协议: the merchant's member agreement, opened from the registration screen.
 */
public class UserAgreementActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_agreement);
		findViewById(R.id.agreement_back).setOnClickListener(new AgreementCloseListener(this));
	}
}
