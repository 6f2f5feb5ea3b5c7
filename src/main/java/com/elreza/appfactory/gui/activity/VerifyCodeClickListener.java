/*
 * Reads the entered SMS code and starts the verification task only when the code is non-empty
 * after trimming.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.util.CommonUtils;

class VerifyCodeClickListener implements View.OnClickListener {
	
	final ChangeMobileActivity activity;
	
	VerifyCodeClickListener(ChangeMobileActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// The trimmed code goes into activity.smsCode, which ChangeMobileCheckSmsCodeTask sends.
		activity.smsCode = activity.smsCodeEdit.getText().toString()
                .trim();
        // A code of only spaces trims to empty and shows a toast, so no verification task is
        // started.
        if (activity.smsCode.equals("")) {
            CommonUtils.showCenteredToast(activity.context, "验证码不能为空",
                    Toast.LENGTH_SHORT);
        } else {
        	new ChangeMobileCheckSmsCodeTask(activity).execute();
        }
    }
	
}
