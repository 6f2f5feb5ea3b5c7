/*
 * Stand-in for the WeChat SDK's request: what the app hands to WeChat to share (a titled link),
 * to a friend or to the moments (timeline).
 */
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
	/**
	 * The WeChat SDK's BaseReq has no such share fields, since shares there go through
	 * SendMessageToWX.Req with a media message and a scene.
	 */
	public String title;
	public String description;
	public String url;
	public boolean timeline;
}
