/*
 * Screen for checking an SMS code before the mobile number is changed; it closes at once when no
 * username is stored. Otherwise it appends the stored username to the current-number label and
 * themes the code and next buttons. Both buttons go to listeners built with this activity, which
 * share the package-visible timer, button and code fields.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util.VerifyCodeTimer;

public class ChangeMobileActivity extends Activity {
	// 顶部布局
	private RelativeLayout topLayout;
	// 返回按钮
	private ImageButton backButton;
	// Sms countdown timer.
	VerifyCodeTimer smsTimer;
	// 获取验证码按钮
	Button smsButton;
	// 验证码编辑框
	EditText smsCodeEdit;
	// the SMS code typed, which ChangeMobileCheckSmsCodeTask sends
	String smsCode;
	// 验证并进行下一步
	private Button nextButton;
	private TextView currentMobileView;
	String username;
	// application 上下文
	Context context;

	Resources resources;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changemobile);
		resources = this.getResources();
		context = this;
		// layout top
		topLayout = (RelativeLayout) findViewById(R.id.changemob_title);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration()
				.getColor());
		backButton = (ImageButton) findViewById(R.id.changemob_back);
		backButton.setBackgroundDrawable(resources
				.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn()
						.getBackground()));
		backButton.setOnClickListener(new ChangeMobileCloseListener(this));

		// An empty stored username ends the screen. finish does not stop onCreate, so the else
		// branch is what keeps the rest of the setup from running.
		username = PreferenceUtil.getString(context, "username", "");
		if (username.equals("")) {
			finish();
		} else {
			currentMobileView = (TextView) findViewById(R.id.currentmob);
			// Appends to the layout's existing label text rather than replacing it.
			currentMobileView.setText(currentMobileView.getText() + username);

			smsCodeEdit = (EditText) findViewById(R.id.smscode);
			smsButton = (Button) findViewById(R.id.smsbutton);
			smsButton.setBackgroundResource(PreferenceUtil
					.getThemeButtonBackground(APPFactoryApplication.getInstance().getConfiguration().getColorvalue()));

			smsButton.setOnClickListener(new ChangeMobileSendCodeClickListener(this));
			// Built with a 60000 ms span and a 1000 ms step and tied to smsButton; it is created
			// once per screen and not started here.
			smsTimer = new VerifyCodeTimer(60000L, 1000L, smsButton, resources);
			nextButton = (Button) findViewById(R.id.changemob_next);
			nextButton.setBackgroundResource(PreferenceUtil
					.getThemeButtonBackground(APPFactoryApplication.getInstance().getConfiguration().getColorvalue()));
			nextButton.setOnClickListener(new VerifyCodeClickListener(this));
		}
	}

}
