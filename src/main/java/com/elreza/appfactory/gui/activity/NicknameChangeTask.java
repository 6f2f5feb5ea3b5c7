/*
 * Sends a nickname change off the main thread and shows the outcome as a centered toast.
 * doInBackground stamps the session id into the request and calls changeUserInfo. A caught
 * ApiException leaves its message in errorMessage for the main-thread result step. That step turns
 * a null, a "0" or any other reply into a toast, or stays silent.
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

class NicknameChangeTask extends
        AsyncTask<RequestChangeUserInfoDto, Void, String> {
    /**
     * Set by the background step on failure and read later by showNicknameResult; null when no
     * exception was thrown.
     */
    private String errorMessage;

    final ChangeNickname activity;

    NicknameChangeTask(ChangeNickname activity) {
        this.activity = activity;
    }

    protected String sendNicknameRequest(RequestChangeUserInfoDto... params) {
        String result = null;
        RemoteApi remoteApi = new WebServiceImpl();
        try {
            // An empty session id skips the call entirely, so result stays null.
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
        return sendNicknameRequest(params);
    }

    protected void showNicknameResult(String result) {
        super.onPostExecute(result);

        // No result: show the exception message if one was caught, otherwise the fixed nickname
        // failure text.
        if (result == null) {
            if (errorMessage != null) {
                CommonUtils.showCenteredToast(this.activity.context, errorMessage,
                        Toast.LENGTH_SHORT);
            } else {
                CommonUtils.showCenteredToast(this.activity.context, "更改昵称失败",
                        Toast.LENGTH_SHORT);
            }
        } else {
            // A "0" reply produces no toast; any other reply text is displayed verbatim.
            if (!(result.equals("0"))) {
                CommonUtils.showCenteredToast(this.activity.context, result,
                        Toast.LENGTH_SHORT);
            }
        }

    }

    @Override
    protected void onPostExecute(String result) {
        showNicknameResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
