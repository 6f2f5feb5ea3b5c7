/*
 * Asks the server to send an SMS verification code to the activity's mobileNumber. The send
 * button's countdown starts before the request. Every failure path resets the button so the user
 * can ask again, while success only shows a confirmation.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.dto.RequestVerifyCodeDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;

class RegisterSendCodeTask extends AsyncTask<Void, Void, String>
{
    /**
     * Written in the background when the API throws and read afterwards in onPostExecute.
     */
    private String errorMessage;
    
    final RegisterActivity activity;
    
    RegisterSendCodeTask(RegisterActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    protected String requestVerifyCode(Void... params)
    {
        // Null when no session id exists. The request is then skipped and the generic failure path
        // resets the button.
        String result = null;
        RemoteApi api = new WebServiceImpl();
        try
        {
            if (!TextUtils.isEmpty(SessionManager.getSessionId()))
            {
                RequestVerifyCodeDto requestVerifyCodeDto = new RequestVerifyCodeDto();
                requestVerifyCodeDto.setMerchantid(activity.resources
                        .getString(R.string.merchantid));
                
                requestVerifyCodeDto.setPhone(activity.mobileNumber);
                requestVerifyCodeDto.setPid(activity.resources.getString(R.string.pid));
                requestVerifyCodeDto.setSessionid(SessionManager.getSessionId());
                requestVerifyCodeDto.setFlag("1");
                result = api.getVerifyCode(requestVerifyCodeDto);
            }
        }
        catch (ApiException e)
        {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }
        return result;
    }
    
    protected void handleVerifyResult(String result)
    {
        super.onPostExecute(result);
        if (result == null)
        {
            if (errorMessage != null)
            {
                CommonUtils.showCenteredToast(activity, errorMessage, Toast.LENGTH_SHORT);
            }
            else
            {
                CommonUtils.showCenteredToast(activity, "请求失败，请稍后重试", Toast.LENGTH_SHORT);
            }
            // Undoes the countdown started in onPreExecute, since no code was sent.
            CommonUtils.resetVerifyButton(activity.smsTimer, activity.smsButton,
                    activity.resources);
        }
        else
        {
            if (result.equals("0"))
            {
                CommonUtils.showCenteredToast(activity, "我们已将短信验证码发送到您的手机", Toast.LENGTH_SHORT);
            }
            else
            {
                // A result other than "0" is a server message meaning no code went out, so the
                // button is reset as well.
                CommonUtils.showCenteredToast(activity, result, Toast.LENGTH_SHORT);
                CommonUtils.resetVerifyButton(activity.smsTimer, activity.smsButton,
                        activity.resources);
            }
        }
    }
    
    @Override
    protected String doInBackground(Void... params)
    {
        return requestVerifyCode(params);
    }
    
    @Override
    protected void onPostExecute(String result)
    {
        handleVerifyResult(result);
    }
    
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // The countdown starts at once, before the server answers, and the failure paths in
        // handleVerifyResult undo it.
        activity.smsTimer.start();
    }
    
}
