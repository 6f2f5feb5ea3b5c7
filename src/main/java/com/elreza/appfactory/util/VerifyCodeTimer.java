/*
 * Counts down on one button. Each tick disables clicks, greys the button and shows the whole
 * seconds left. At the end the request text, the theme background from PreferenceUtil and
 * clickability come back. The caller picks the length and the tick interval, and nothing counts
 * until start is called.
 */
package com.elreza.appfactory.util;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.widget.Button;

import com.elreza.appfactory.gui.activity.APPFactoryApplication;

/**
 * Counts down the wait before another SMS verification code may be asked for, on the button that
 * asks for it (the code's SmsCountDownTimer).
 */
public class VerifyCodeTimer extends CountDownTimer {

	private final Button button;
	private final Resources resources;

	public VerifyCodeTimer(long millisInFuture, long countDownInterval, Button button, Resources resources) {
		super(millisInFuture, countDownInterval);
		this.button = button;
		this.resources = resources;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setClickable(false);
		button.setBackgroundColor(resources.getColor(android.R.color.darker_gray));
		// Integer division truncates, so 59999 ms left shows 59.
		button.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		button.setText("获取验证码");
		button.setBackgroundResource(PreferenceUtil.getThemeButtonBackground(APPFactoryApplication.getInstance().getConfiguration().getColorvalue()));
		button.setClickable(true);
	}
}
