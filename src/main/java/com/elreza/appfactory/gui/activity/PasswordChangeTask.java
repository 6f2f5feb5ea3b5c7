/*
 * Sends a password change off the main thread and acts on the outcome on the main thread. The
 * background step adds the session id and calls changePassword; an ApiException leaves its message
 * in errorMessage. On a "0" result the new password is kept in preferences, read again from the
 * activity's field. A success toast then shows and the screen closes. Any other result is shown as
 * a toast and the screen stays open for another try.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.dto.RequestChangePWDDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;

class PasswordChangeTask extends
        AsyncTask<RequestChangePWDDto, Void, String> {
    /**
     * Filled only when the remote call throws; read after the background step to explain a null
     * result.
     */
    private String errorMessage;

    final ChangePwd activity;

    PasswordChangeTask(ChangePwd activity) {
        this.activity = activity;
    }

    protected String sendPasswordRequest(RequestChangePWDDto... params) {
        String result = null;
        RemoteApi remoteApi = new WebServiceImpl();
        try {
            // Without a session id nothing is sent and the null result produces the generic
            // failure toast.
            if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
                params[0].setSessionid(SessionManager.getSessionId());
                result = remoteApi.changePassword(params[0]);
            }
        } catch (ApiException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }
        return result;
    }

    @Override
    protected String doInBackground(RequestChangePWDDto... params) {
        return sendPasswordRequest(params);
    }

    protected void showPasswordResult(String result) {
        super.onPostExecute(result);

        // Null covers both a thrown call and a skipped one; a caught message wins over the fixed
        // failure text.
        if (result == null) {
            if (errorMessage != null) {
                CommonUtils.showCenteredToast(this.activity.context, errorMessage,
                        Toast.LENGTH_SHORT);
            } else {
                CommonUtils.showCenteredToast(this.activity.context, "更改密码失败",
                        Toast.LENGTH_SHORT);
            }
        } else {
            // Only the exact string "0" counts as success.
            if (result.equals("0")) {
                // the silent sign-in uses the kept password
                PreferenceUtil.putString(activity.getApplicationContext(), "password",
                        activity.newPwdEdit.getText().toString().trim());
            	// The new-password field is read again at this point, so it must still hold the
            	// value that was sent.
            	CommonUtils.showCenteredToast(this.activity.context, this.activity.resources.getString(R.string.changepwdsuccess),
                        Toast.LENGTH_SHORT);
                activity.finish();
            } else {
                // Any non-"0" reply is shown verbatim and the screen stays open, so the user can
                // edit and resubmit.
                CommonUtils.showCenteredToast(this.activity.context, result,
                        Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        showPasswordResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
