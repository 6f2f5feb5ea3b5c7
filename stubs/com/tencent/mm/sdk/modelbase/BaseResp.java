/*
 * Stand-in for the WeChat SDK's response: WeChat's answer to a request, by error code.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	public int errCode;

	/**
	 * Only three codes are defined here, while the WeChat SDK also has others such as ERR_COMM and
	 * ERR_SENT_FAILED.
	 */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}
}
