package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.os.Build;

import com.elreza.appfactory.dto.RequestAppInstallDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.util.PreferenceUtil;

class AppInstallTask extends AsyncTask<RequestLoginDto, Void, Boolean> {

	final SplashActivity activity;

	AppInstallTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(RequestLoginDto... params) {
		Boolean isSuc = null;

		RemoteApi wsImpl = new WebServiceImpl();
		try {
			RequestAppInstallDto requsetInstallDto = new RequestAppInstallDto();
			String uuid = PreferenceUtil.getImei(activity);
			requsetInstallDto.setImei(uuid);
			requsetInstallDto.setMobileostype(Build.VERSION.RELEASE
					+ "");
			String merchantid = activity.resources.getString(R.string.merchantid);
			requsetInstallDto.setMerchantid(merchantid);
			requsetInstallDto.setPid(activity.resources.getString(R.string.pid));
			isSuc = wsImpl.checkAppInstall(requsetInstallDto);
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return isSuc;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (result != null && result) {
			PreferenceUtil.putBoolean(activity.context, "firstinstall", false);
		}
	}
}
