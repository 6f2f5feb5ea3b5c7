/*
 * Registration screen with an account field, an SMS-code button with a countdown, an agreement
 * switch and link, and login, close and confirm buttons. Each button's behaviour lives in a
 * listener class given this activity. The package-private fields are what those classes in this
 * package can reach. onCreate reads the "target" extra before initViews. goToLogin forwards that
 * target, plus goodsDetails when the target is 100, to LoginActivity and closes this screen.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.gui.widget.CommonLoadingDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util.VerifyCodeTimer;

public class RegisterActivity extends Activity {
	private RelativeLayout titleLayout;
	/**
	 * Package-private so other classes in this package, such as the listeners built with this
	 * activity, can reach these views.
	 */
	ImageButton accountClearButton;
	/**
	 * 邮箱，手机号输入
	 */
	EditText accountEdit;

	TextView smsCodeText;
	Button  smsButton;
	private ImageButton loginButton;
	private ImageButton closeButton;
	ImageButton switchButton;
	private LinearLayout agreementLayout;
	private TextView agreementText;
	private Button okButton;
	/**
	 * 账号
	 */
	String  mobileNumber;
	String  smsCode;
	/**
	 * Agreement switch state. It starts true, and nothing shown here changes it.
	 */
	boolean isSwitchOn = true;

	Resources resources;
	Context   context;
	CommonLoadingDialog loadingDialog;
	/**
	 * Comes from the launching Intent and is -1 when absent. Only 100 changes what goToLogin
	 * sends.
	 */
	int       target;
	VerifyCodeTimer smsTimer;

	/**
	 * Needs resources to be set first, because the timer and drawables use it.
	 */
	private void initViews() {
		accountClearButton = (ImageButton)findViewById(R.id.register_account_del);
		accountClearButton.setOnClickListener(new RegisterAccountClearListener(this));
		accountEdit = (EditText)findViewById(R.id.register_account);
		accountEdit.addTextChangedListener(new AccountTextWatcher(this));

		smsCodeText = (TextView)findViewById(R.id.smscode);
		smsButton = (Button)findViewById(R.id.smsbutton);
		smsButton.setBackgroundResource(PreferenceUtil.getThemeButtonBackground(APPFactoryApplication.getInstance().getConfiguration().getColorvalue()));
		smsButton.setOnClickListener(new RegisterSendCodeClickListener(this));
		// Counts down 60000 ms in 1000 ms steps, which gives 60 ticks, on smsButton.
		smsTimer = new VerifyCodeTimer(60000L, 1000L, smsButton, resources);

		titleLayout = (RelativeLayout)findViewById(R.id.register_title);
		titleLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());

		Drawable delImage = resources.getDrawable(R.drawable.delete);
		// Each drawable's bounds are set to its minimum size, starting at 0,0.
		delImage.setBounds(0, 0, delImage.getMinimumWidth(), delImage.getMinimumHeight());
		Drawable accontImage = resources.getDrawable(R.drawable.account);
		accontImage.setBounds(0, 0, accontImage.getMinimumWidth(), accontImage.getMinimumHeight());
		Drawable pwdImage = resources.getDrawable(R.drawable.password);
		pwdImage.setBounds(0, 0, pwdImage.getMinimumWidth(), pwdImage.getMinimumHeight());

		titleLayout = (RelativeLayout)findViewById(R.id.register_title);
		titleLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		loginButton = (ImageButton)findViewById(R.id.register_login);
		loginButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		loginButton.setOnClickListener(new RegisterLoginClickListener(this));
		// 关闭本页面按钮
		closeButton = (ImageButton)findViewById(R.id.register_close);
		closeButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		closeButton.setOnClickListener(new RegisterCloseClickListener(this));
		switchButton = (ImageButton)findViewById(R.id.register_switch);
		switchButton.setOnClickListener(new AgreementToggleListener(this));
		agreementLayout = (LinearLayout)findViewById(R.id.register_ll_agreement);
		agreementText = (TextView)findViewById(R.id.register_agreement);

		// The agreement row appears only when the memberagreement string is non-empty after
		// trimming. Its text is then the brand name followed by the layout's own text, underlined.
		String agreementString = resources.getString(R.string.memberagreement).trim();
		if(agreementString != null && !agreementString.equals("")) {
			agreementLayout.setVisibility(View.VISIBLE);
			agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			agreementText.setText(APPFactoryApplication.getInstance().getConfiguration().getBrandname() + agreementText.getText());
			agreementText.setOnClickListener(new OpenAgreementListener(this));
		} else {
			agreementLayout.setVisibility(View.GONE);
		}

		okButton = (Button)findViewById(R.id.register_ok);
		okButton.setBackgroundResource(PreferenceUtil.getThemeButtonBackground(APPFactoryApplication.getInstance().getConfiguration().getColorvalue()));
		okButton.setFocusable(true);
		okButton.setOnClickListener(new RegisterClickListener(this));
	}

	public void goToLogin() {
		Intent intent = new Intent();
		intent.setClass(RegisterActivity.this, LoginActivity.class);
		// Only target 100 forwards the extras. goodsDetails is copied from this activity's Intent
		// and is null when absent.
		if(target == 100) {
			intent.putExtra("target", 100);
			Parcelable goodsDetails = getIntent().getParcelableExtra("goodsDetails");
			intent.putExtra("goodsDetails", goodsDetails);
		}
		startActivity(intent);
		// Finishing removes the register screen, so Back from login doesn't return here.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		resources = getResources();
		context = this;
		// A single dialog is created here for the whole activity.
		loadingDialog = new CommonLoadingDialog(context, "验证验证码，请稍候...");
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Read before initViews so the target value is set before any listener can act.
		target = getIntent().getIntExtra("target", -1);
		initViews();
	}
}
