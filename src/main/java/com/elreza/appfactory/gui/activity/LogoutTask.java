/*
 * Logs the user out on a background thread while a progress dialog covers the screen. onPreExecute
 * shows a cancelable dialog whose back key cancels the task through CancelTaskOnBackKeyListener.
 * doInBackground calls logout, which contacts the server only if a session id exists, and
 * onPostExecute passes the reply to handleLogoutResult. The errorMessage field carries an
 * ApiException's message from the worker thread to the UI thread.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.dto.RequestUserLogoutDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;

class LogoutTask extends AsyncTask<Void, Void, String>
{
    /**
     * Created in onPreExecute and dismissed in handleLogoutResult, so onPreExecute must run first.
     */
    private ProgressDialog progressDialog;
    
    /**
     * Written only when the remote call throws. If it stays null while the result is null, there
     * was no session or the server returned null.
     */
    private String errorMessage;
    
    final PersonalDataActivity activity;
    
    LogoutTask(PersonalDataActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    /**
     * Returns the server's reply string. It returns null when there is no session id or the call
     * threw.
     */
    protected String logout(Void... params)
    {
        String result = null;
        RemoteApi api = new WebServiceImpl();
        try
        {
            if (!TextUtils.isEmpty(SessionManager.getSessionId()))
            {
                RequestUserLogoutDto requestUserLogoutDto = new RequestUserLogoutDto();
                requestUserLogoutDto.setMerchantid(activity.resources.getString(R.string.merchantid));
                requestUserLogoutDto.setPid(activity.resources.getString(R.string.pid));
                requestUserLogoutDto.setSessionid(SessionManager.getSessionId());
                result = api.userLogout(requestUserLogoutDto);
            }
        }
        catch (ApiException e)
        {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }
        return result;
    }
    
    /**
     * Dismisses the dialog first so that every outcome closes it. The reply "0" counts as success
     * and clears the stored login. Any other reply is shown to the user as a toast. A null result
     * shows the exception message if there is one, otherwise a fixed failure message.
     */
    protected void handleLogoutResult(String result)
    {
        super.onPostExecute(result);
        progressDialog.dismiss();
        if (result == null)
        {
            if (errorMessage != null)
            {
                CommonUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
            }
            else
            {
                CommonUtils.showCenteredToast(activity.context, "退出登录失败，请重试", Toast.LENGTH_SHORT);
            }
        }
        else
        {
            if (result.equals("0"))
            {
                // With isUserLoginSuccess set to false, AutoLoginTask will not log in again. The
                // profile keys are emptied rather than removed, and then the screen closes.
                PreferenceUtil.putBoolean(activity.getApplicationContext(), "isUserLoginSuccess", false);
                PreferenceUtil.putString(activity.getApplicationContext(), "username", "");
                PreferenceUtil.putString(activity.getApplicationContext(), "headPortraitPath", "");
                PreferenceUtil.putString(activity.getApplicationContext(), "headportraiturl", "");
                PreferenceUtil.putString(activity.getApplicationContext(), "birth", "");
                PreferenceUtil.putString(activity.getApplicationContext(), "gender", "");
                PreferenceUtil.putString(activity.getApplicationContext(), "nickname", "");
                activity.finish();
            }
            else
            {
                CommonUtils.showCenteredToast(activity.context, result, Toast.LENGTH_SHORT);
            }
        }
    }
    
    @Override
    protected String doInBackground(Void... params)
    {
        return logout(params);
    }
    
    @Override
    protected void onPostExecute(String result)
    {
        handleLogoutResult(result);
    }
    
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // The dialog is indeterminate and blocks the screen. The key listener added below ties the
        // back key to cancelling this task.
        progressDialog = ProgressDialog.show(activity, "提示", "正在退出，请稍候...", true);
        progressDialog.setCancelable(true);
        progressDialog.setOnKeyListener(new CancelTaskOnBackKeyListener(this));
    }
}
