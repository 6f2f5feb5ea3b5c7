/*
 * Checks the registration form when the register view is clicked, and starts
 * RegisterCheckSmsCodeTask only when every check passes. The order is: phone number present, phone
 * number format by CommonUtils.isMobileNumber, SMS code present, then the agreement flag kept by
 * AgreementToggleListener. The first check that fails shows a toast and stops.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.util.CommonUtils;

class RegisterClickListener implements View.OnClickListener
{
    final RegisterActivity activity;
    
    RegisterClickListener(RegisterActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        
        // The trimmed values are stored on the activity before validation, so the fields hold the
        // last submitted text even when a check fails. An input of only spaces trims to "" and
        // counts as empty.
        activity.mobileNumber = activity.accountEdit.getText().toString().trim();
        activity.smsCode = activity.smsCodeText.getText().toString().trim();
        if (activity.mobileNumber.equals(""))
        {
            CommonUtils.showCenteredToast(activity, "请输入手机号", Toast.LENGTH_SHORT);
        }
        else if (!CommonUtils.isMobileNumber(activity.mobileNumber))
        {
            CommonUtils.showCenteredToast(activity, "请填写正确的手机号", Toast.LENGTH_SHORT);
        }
        else if (activity.smsCode.equals(""))
        {
            CommonUtils.showCenteredToast(activity, "请输入验证码", Toast.LENGTH_SHORT);
        }
        else
        {
            if(activity.isSwitchOn)
            {
            	new RegisterCheckSmsCodeTask(activity).execute();
            }
            else
            {
            	CommonUtils.showCenteredToast(activity.context, "您还未同意商户用户协议", Toast.LENGTH_SHORT);
            }
        }
        
    }
}
