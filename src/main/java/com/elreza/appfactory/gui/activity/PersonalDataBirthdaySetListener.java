/*
 * Receives the date picked on the personal-data screen and turns away a future date. Otherwise it
 * shows the date and sends a profile update that carries the new birthday with the stored nickname
 * and gender. UpdateUserInfoTask sends the request and is also given the date string.
 */
package com.elreza.appfactory.gui.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;

import java.util.Date;

/**
 * 生日选择监听器.
 *
 */
class PersonalDataBirthdaySetListener implements DatePickerDialog.OnDateSetListener {

	final PersonalDataActivity activity;
	PersonalDataBirthdaySetListener(final PersonalDataActivity personalDataActivity) {
		super();
		activity = personalDataActivity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// monthOfYear is zero-based, hence the +1, and nothing is zero-padded: year 2020,
		// monthOfYear 2, day 5 gives "2020-3-5".
		String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

		// parseDate's result is used without a null check, so this relies on it parsing the string
		// built just above.
		if (PersonalDataActivity.parseDate(date, "yyyy-MM-dd").after(new Date())) {
			CommonUtils.showCenteredToast(activity.context, "生日不能晚于当前日期", Toast.LENGTH_SHORT);
		} else {
			activity.birthdayText.setText(date);
			activity.birthdayNoText.setVisibility(View.GONE);

			RequestChangeUserInfoDto requestChangeUserInfoDto = new RequestChangeUserInfoDto();
			requestChangeUserInfoDto.setPid(activity.resources.getString(R.string.pid));
			requestChangeUserInfoDto.setMerchantid(activity.resources.getString(R.string.merchantid));
			// Nickname and gender are read from preferences so the update sends them back
			// unchanged alongside the birthday. A missing value is sent as "".
			String gender = PreferenceUtil.getString(activity.getApplicationContext(),
					"gender", "");
			requestChangeUserInfoDto.setNickname(PreferenceUtil.getString(activity
					.getApplicationContext(), "nickname", ""));
			requestChangeUserInfoDto.setBirthday(date);
			requestChangeUserInfoDto.setSex(gender);
			requestChangeUserInfoDto.setFlag("1");

			// 通知后台
			new UpdateUserInfoTask(activity, date).execute(requestChangeUserInfoDto);
		}
	}
}
