/*
 * Sends a user-info change for gender off the main thread and reports the outcome as a centered
 * toast. The background step adds the current session id to the request and calls the remote
 * changeUserInfo. An ApiException is caught there, and its message is kept in errorMessage.
 * onPostExecute then runs on the main thread and reads that field to pick the toast.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;

class GenderChangeTask extends
        AsyncTask<RequestChangeUserInfoDto, Void, String> {
    /**
     * Written only in the background step and read afterwards in the result step; it stays null
     * when the call succeeds or is skipped.
     */
    private String errorMessage;

    final ChangeGender activity;

    GenderChangeTask(ChangeGender activity) {
        this.activity = activity;
    }

    protected String sendGenderRequest(RequestChangeUserInfoDto... params) {
        String result = null;
        RemoteApi remoteApi = new WebServiceImpl();
        try {
            // With no session id the request is not sent and result stays null, which leads to the
            // generic failure toast.
            if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
                params[0].setSessionid(SessionManager.getSessionId());
                result = remoteApi.changeUserInfo(params[0]);
            }
        } catch (ApiException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }
        return result;
    }

    @Override
    protected String doInBackground(RequestChangeUserInfoDto... params) {
        return sendGenderRequest(params);
    }

    protected void showGenderResult(String result) {
        super.onPostExecute(result);

        // A null result means the call threw or was never made; the exception's message is
        // preferred over the fixed failure text.
        if (result == null) {
            if (errorMessage != null) {
                CommonUtils.showCenteredToast(this.activity.context, errorMessage,
                        Toast.LENGTH_SHORT);
            } else {
                CommonUtils.showCenteredToast(this.activity.context, "更改性别失败",
                        Toast.LENGTH_SHORT);
            }
        } else {
            // "0" is taken as success and shows nothing; any other string is shown to the user as
            // it came back.
            if (!(result.equals("0"))) {
                CommonUtils.showCenteredToast(this.activity.context, result,
                        Toast.LENGTH_SHORT);
            }
        }

    }

    @Override
    protected void onPostExecute(String result) {
        showGenderResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
