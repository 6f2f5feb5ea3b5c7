/*
 * Builds a RequestChangeUserInfoDto from the chosen gender, plus the nickname and birthday read
 * back from preferences. It stores the gender, starts GenderChangeTask, and finishes with result
 * code 24 without waiting for the task.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;

/**
 * Saves the chosen gender like NicknameSaveListener saves the nickname: kept locally, sent with
 * the rest of the profile, and returned as extra "gender" at once. With none chosen it only
 * closes.
 */
class GenderConfigListener implements View.OnClickListener {

	final ChangeGender activity;

	GenderConfigListener(ChangeGender activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// null or empty means no gender button was tapped, so nothing is stored, sent or returned.
		if (activity.gender == null || activity.gender.equals("")) {
			activity.finish();
			return;
		}
		RequestChangeUserInfoDto requestChangeUserInfoDto = new RequestChangeUserInfoDto();
		requestChangeUserInfoDto.setPid(activity.resources.getString(R.string.pid));
		requestChangeUserInfoDto.setMerchantid(activity.resources.getString(R.string.merchantid));
		requestChangeUserInfoDto.setSex(activity.gender);
		// Nickname and birth come from preferences, defaulting to empty, so a gender change
		// resends the other fields as stored locally.
		requestChangeUserInfoDto.setNickname(PreferenceUtil.getString(activity.getApplicationContext(), "nickname", ""));
		requestChangeUserInfoDto.setBirthday(PreferenceUtil.getString(activity.getApplicationContext(), "birth", ""));

		PreferenceUtil.putString(activity.getApplicationContext(), "gender", activity.gender);
		new GenderChangeTask(activity).execute(requestChangeUserInfoDto);

		Intent intent = new Intent();
		intent.putExtra("gender", activity.gender);
		// The caller must match result code 24 to read the "gender" extra.
		activity.setResult(24, intent);
		activity.finish();
	}

}
