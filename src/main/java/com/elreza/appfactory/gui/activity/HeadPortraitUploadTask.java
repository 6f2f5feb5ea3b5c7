/*
 * Uploads a head image in the background and reports the outcome on the UI thread. The file is
 * read whole, Base64-encoded without line breaks, and sent with the session id. A reply of "0"
 * sets RESULT_OK and finishes the crop activity; any other reply is shown as a toast. With no
 * session id nothing is sent, and the generic failure text appears.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.dto.UploadPicDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 上传头像: sends the head file and, on success, returns to the crop screen's caller.
 */
class HeadPortraitUploadTask extends AsyncTask<File, Void, String> {
	/**
	 * Set on the background thread only when the read or the request fails. onPostExecute reads it
	 * to choose between this text and the generic one.
	 */
	private String errorMessage;

	final CutHeadPortraitActivity activity;

	HeadPortraitUploadTask(CutHeadPortraitActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(File... params) {
		String result = null;
		RemoteApi remoteApi = new WebServiceImpl();
		try {
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				UploadPicDto uploadPicDto = new UploadPicDto();
				uploadPicDto.setSessionid(SessionManager.getSessionId());
				// The buffer is sized from the file length cast to int. readFully either fills it
				// completely or throws an IOException, which leads to the read-failure text.
				byte[] head = new byte[(int) params[0].length()];
				DataInputStream in = new DataInputStream(new FileInputStream(params[0]));
				in.readFully(head);
				in.close();
				uploadPicDto.setPic(Base64.encodeToString(head, Base64.NO_WRAP));
				result = remoteApi.uploadPic(uploadPicDto);
			}
		} catch (ApiException e) {
			errorMessage = e.getMessage();
		} catch (IOException e) {
			errorMessage = "读取头像失败";
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		// A null result covers both a missing session and a caught exception, and errorMessage
		// tells the two apart.
		if (result == null) {
			CommonUtils.showCenteredToast(activity.context, errorMessage != null ? errorMessage : "上传头像失败", Toast.LENGTH_SHORT);
		} else if (!result.equals("0")) {
			CommonUtils.showCenteredToast(activity.context, result, Toast.LENGTH_SHORT);
		} else {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
