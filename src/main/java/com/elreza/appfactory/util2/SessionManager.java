/*
 * Keeps the session id in the application object and fetches a new one through the login web
 * service when none is stored. getSessionId returns the stored value or falls back to
 * requestSessionId. requestSessionId blocks on the network and stores only a non-empty result via
 * setSessionId. isSessionEmpty checks the stored value without requesting.
 */
package com.elreza.appfactory.util2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.webservice.WebServiceImpl;

/**
 * SessionId管理类。负责SessionId的存取和请求。
 * 
 */
public class SessionManager {

    private static String TAG = "SessionManager";

    /**
     * 获取保存的SessionId。如果SessionId为空，会直接请求SessionId。
     * 
     * 注意，本方法可能引发阻塞操作，请注意控制调用时机！
     * 
     * @return SessionId String
     */
    public static String getSessionId() {
        String sessionId = APPFactoryApplication.getInstance().getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            // If the request fails, this returns the empty string and stores nothing, so the next
            // call tries again.
            sessionId = requestSessionId();
        }
        return sessionId;
    }

    /**
     * 设置保存的SessionId。SessionId为空或null时，不会保存。
     *
     * @param sessionId String 要保存的SessionId
     */
    public static void setSessionId(String sessionId) {
        if (!TextUtils.isEmpty(sessionId)) {
            APPFactoryApplication.getInstance().setSessionId(sessionId);
        }
    }

    /**
     * Unlike getSessionId, never starts a request.
     */
    public static boolean isSessionEmpty() {
        return TextUtils.isEmpty(APPFactoryApplication.getInstance().getSessionId());
    }

    /**
     * 请求SessionId。这会直接发起网络请求，请在子线程操作。
     *
     * @return SessionId String
     */
    public static String requestSessionId() {
        // Stays empty when the request throws ApiException or returns no response.
        String sessionId = "";
        try {
            Context ctx = APPFactoryApplication.getInstance();
            RequestLoginDto requestLoginDto = new RequestLoginDto();
            CityDto city = PreferenceUtil.getCity(ctx);
            if (city != null) {
                requestLoginDto.setCityid(city.getId());
            } else {
                // "-1" is sent as the city id when no city has been saved.
                requestLoginDto.setCityid("-1");
            }
            requestLoginDto.setImei(PreferenceUtil.getImei(ctx));
            requestLoginDto.setMerchantid(ctx.getResources().getString(R.string.merchantid));
            requestLoginDto.setPid(ctx.getResources().getString(R.string.pid));

            LoginDto loginDto = new WebServiceImpl().getLogin(requestLoginDto);
            if (loginDto != null) {
                // Returned as given, even null or empty, but stored only when non-empty.
                sessionId = loginDto.getSessionid();
                if (!TextUtils.isEmpty(sessionId)) {
                    setSessionId(sessionId);
                }
            }
        } catch (ApiException e) {
            // Only ApiException is caught, and only logged; any other exception reaches the
            // caller.
            Log.e(TAG, e.toString());
        }
        return sessionId;
    }

}
