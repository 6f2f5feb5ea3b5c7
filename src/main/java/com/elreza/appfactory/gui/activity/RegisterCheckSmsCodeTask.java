/*
 * Checks the SMS code entered on RegisterActivity against the server in the background, with the
 * activity's loading dialog shown meanwhile. A result of "0" stores the phone as the user name and
 * moves on to SetPasswordActivity, forwarding the goods detail when the registration began from
 * one. Any other text is shown as a message, and a null result shows the caught error or a generic
 * failure. mobileNumber and smsCode must already be set on the activity before execute.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.dto.RequestCheckSmsCodeDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;

class RegisterCheckSmsCodeTask extends AsyncTask<Void, Void, String>
{
    /**
     * Written on the background thread when the call throws and read in onPostExecute. AsyncTask
     * runs these in order, so the value written is the one read.
     */
    private String errorMessage;
    
    final RegisterActivity activity;
    
    RegisterCheckSmsCodeTask(RegisterActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    protected String checkSmsCode(Void... params)
    {
        // Stays null when there is no session id, so no request is sent and the generic failure
        // toast follows.
        String result = null;
        RemoteApi api = new WebServiceImpl();
        try
        {
            if (!TextUtils.isEmpty(SessionManager.getSessionId()))
            {
                RequestCheckSmsCodeDto requestCheckSmsCodeDto = new RequestCheckSmsCodeDto();
                requestCheckSmsCodeDto.setMerchantid(activity.resources
                        .getString(R.string.merchantid));

                requestCheckSmsCodeDto.setPhone(activity.mobileNumber);
                requestCheckSmsCodeDto.setPid(activity.resources.getString(R.string.pid));
                requestCheckSmsCodeDto.setSessionid(SessionManager.getSessionId());
                requestCheckSmsCodeDto.setFlag("1");
                requestCheckSmsCodeDto.setSmscode(activity.smsCode);
                requestCheckSmsCodeDto.setVerifycode("");
                result = api.checkSmsCode(requestCheckSmsCodeDto);
            }
        }
        catch (ApiException e)
        {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }
        return result;
    }
    
    protected void handleCheckResult(String result)
    {
        super.onPostExecute(result);
        // Dismissed first so that every outcome, failures included, closes the dialog opened in
        // onPreExecute.
        activity.loadingDialog.dismiss();
        if (result == null)
        {
            if (errorMessage != null)
            {
                CommonUtils.showCenteredToast(activity, errorMessage, Toast.LENGTH_SHORT);
            }
            else
            {
                CommonUtils.showCenteredToast(activity, "验证失败，请稍后重试", Toast.LENGTH_SHORT);
            }
        }
        else
        {
            if (result.equals("0"))
            {
                // Saved before the next screen opens, so that screen can read the phone under
                // "username".
                PreferenceUtil.putString(activity.getApplicationContext(), "username", activity.mobileNumber);
                Intent intent = new Intent(activity, SetPasswordActivity.class);
                // The password step answers the login's caller (RegisterTask's result 20).
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                // target 100 marks a registration begun from a goods detail, so the parcelled
                // goods are passed on to the password step.
                if (activity.target == 100)
                {
                	intent.putExtra("target", 100);
                	intent.putExtra("goodsDetails", (Parcelable) activity.getIntent().getParcelableExtra("goodsDetails"));
                }
                
                activity.startActivity(intent);
                // Finishing removes the registration screen, and FLAG_ACTIVITY_FORWARD_RESULT
                // passes its pending result request on to SetPasswordActivity.
                activity.finish();
            }
            else
            {
                // Any result other than "0" is treated as a server message and shown as it is.
                CommonUtils.showCenteredToast(activity, result, Toast.LENGTH_SHORT);
            }
        }
        
    }
    
    @Override
    protected String doInBackground(Void... params)
    {
        return checkSmsCode(params);
    }
    
    @Override
    protected void onPostExecute(String result)
    {
        handleCheckResult(result);
    }
    
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.loadingDialog.show();
    }
    
}
