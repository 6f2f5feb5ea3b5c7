/*
 * Seeds a DatePickerDialog from the birthday text on the personal-data screen and hands the picked
 * date to the activity's dateSetListener.
 */
package com.elreza.appfactory.gui.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * 生日修改监听器: a date picker on the birthday shown (today if none), answered by
 * PersonalDataBirthdaySetListener.
 */
class PersonalDataBirthdayClickListener implements View.OnClickListener {

	final PersonalDataActivity activity;
	PersonalDataBirthdayClickListener(final PersonalDataActivity personalDataActivity) {
		super();
		activity = personalDataActivity;
	}

	@Override
	public void onClick(View v) {
		Calendar calendar = Calendar.getInstance();
		// When parseDate gives null, the calendar keeps the current date and time.
		Date birthday = PersonalDataActivity.parseDate(activity.birthdayText.getText().toString(), "yyyy-MM-dd");
		if (birthday != null) {
			calendar.setTime(birthday);
		}
		// Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no adjustment
		// is needed.
		new DatePickerDialog(activity, activity.dateSetListener, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
