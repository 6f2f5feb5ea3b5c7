/*
 * Read-only profile reply. Every value, score and birth included, stays a string as received, so
 * parsing is left to the caller; getImg returns the stored ImageDto.
 */
package com.elreza.appfactory.dto;

/**
 * Reply for a user login with the profile of the user; img holds the head portrait.
 */
public class UserLoginDto {
	private String username;
	private String nickname;
	private String sex;
	private String birth;
	private String score;
	private ImageDto img;

	public String getBirth() {
		return birth;
	}

	public ImageDto getImg() {
		return img;
	}

	public String getNickname() {
		return nickname;
	}

	public String getScore() {
		return score;
	}

	public String getSex() {
		return sex;
	}

	public String getUsername() {
		return username;
	}
}
