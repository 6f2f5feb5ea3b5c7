/*
 * Logs the user in again in the background with the credentials kept in preferences, then
 * refreshes the score center. doInBackground delegates to autoLogin, and onPostExecute hands the
 * reply to handleLoginResult on the UI thread. The remote login runs only when a session id
 * exists, an earlier login was recorded as successful, and both a username and a password are
 * stored; otherwise the result stays null. A null result, including one produced when the call
 * throws ApiException, leaves preferences and the screen unchanged.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.dto.RequestUserLoginDto;
import com.elreza.appfactory.dto.UserLoginDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;

class AutoLoginTask extends AsyncTask<Void, Void, UserLoginDto>
{
    
    final ScoreCenterActivity activity;
    
    AutoLoginTask(ScoreCenterActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    protected UserLoginDto autoLogin(Void... params)
    {
        UserLoginDto result = null;
        RemoteApi api = new WebServiceImpl();
        try
        {
            // Both gates must pass. LogoutTask sets isUserLoginSuccess to false, so after a logout
            // this task does nothing even if a session id remains.
            if (!TextUtils.isEmpty(SessionManager.getSessionId())
                    && PreferenceUtil.getBoolean(activity, "isUserLoginSuccess", false))
            {
                String username = PreferenceUtil.getString(activity, "username", "");
                String password = PreferenceUtil.getString(activity, "password", "");
                
                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password))
                {
                    RequestUserLoginDto requestUserLoginDto = new RequestUserLoginDto();
                    // Merchant and product ids come from string resources, and the session id is
                    // the same one the gate above tested.
                    requestUserLoginDto.setMerchantid(activity.resources
                            .getString(R.string.merchantid));
                    requestUserLoginDto.setPid(activity.resources.getString(R.string.pid));
                    requestUserLoginDto.setPassword(password);
                    requestUserLoginDto.setUsername(username);
                    requestUserLoginDto.setSessionid(SessionManager.getSessionId());
                    result = api.userLogin(requestUserLoginDto);
                }
            }
        }
        catch (ApiException e)
        {
            
        }
        return result;
    }
    
    /**
     * Runs on the UI thread with the reply from autoLogin. It stores the returned profile image
     * URL, username, birth date, nickname, gender and score under the keys the rest of the app
     * reads, and calls setupItems only after every value has been written.
     */
    protected void handleLoginResult(UserLoginDto result)
    {
        super.onPostExecute(result);
        if (result != null)
        {
            PreferenceUtil.putBoolean(activity.getApplicationContext(), "isUserLoginSuccess", true);
            PreferenceUtil.putString(activity.getApplicationContext(), "headportraiturl", result.getImg()
                    .getImg());
            PreferenceUtil.putString(activity.getApplicationContext(), "username", result.getUsername());
            PreferenceUtil.putString(activity.getApplicationContext(), "birth", result.getBirth());
            PreferenceUtil.putString(activity.getApplicationContext(), "nickname", result.getNickname());
            PreferenceUtil.putString(activity.getApplicationContext(), "gender", result.getSex());
            PreferenceUtil.putString(activity.getApplicationContext(), "score", result.getScore());
            activity.setupItems();
        }
    }
    
    @Override
    protected UserLoginDto doInBackground(Void... params)
    {
        return autoLogin(params);
    }
    
    @Override
    protected void onPostExecute(UserLoginDto result)
    {
        handleLoginResult(result);
    }
    
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }
    
}
