/*
 * Seven write-only strings. Each setter stores its value as given, with no check that birthday or
 * sex follows a particular format. flag is not interpreted here, and any field the caller leaves
 * unset stays null.
 */
package com.elreza.appfactory.dto;

/**
 * Request to change the nickname, birthday or sex of the logged-in user; flag tells which screen
 * sent it.
 */
public class RequestChangeUserInfoDto {
	private String pid;
	private String sessionid;
	private String merchantid;
	private String nickname;
	private String birthday;
	private String sex;
	private String flag;

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
