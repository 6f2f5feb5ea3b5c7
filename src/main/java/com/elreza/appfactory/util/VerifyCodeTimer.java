package com.elreza.appfactory.util;

import android.os.CountDownTimer;

/**
 * Counts down the wait before another SMS verification code may be asked for.
 */
public abstract class VerifyCodeTimer extends CountDownTimer {

	public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
}
