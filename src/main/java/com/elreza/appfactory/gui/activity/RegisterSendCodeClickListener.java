/*
 * Checks the phone number typed on the registration screen. RegisterSendCodeTask is started only
 * when the number is non-empty and passes CommonUtils.isMobileNumber; otherwise a toast explains
 * which check failed.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.util.CommonUtils;

class RegisterSendCodeClickListener implements View.OnClickListener
{
    final RegisterActivity activity;
    
    RegisterSendCodeClickListener(RegisterActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        // Trimmed and stored on the activity because the send task and the later code check both
        // read mobileNumber from there.
        activity.mobileNumber = activity.accountEdit.getText().toString().trim();
        
        if (activity.mobileNumber.equals(""))
        {
            CommonUtils.showCenteredToast(activity, "请输入手机号", Toast.LENGTH_SHORT);
        }
        else if (!CommonUtils.isMobileNumber(activity.mobileNumber))
        {
            CommonUtils.showCenteredToast(activity, "请填写正确的手机号", Toast.LENGTH_SHORT);
        }
        else
        {
            new RegisterSendCodeTask(activity).execute();
        }
    }
}
