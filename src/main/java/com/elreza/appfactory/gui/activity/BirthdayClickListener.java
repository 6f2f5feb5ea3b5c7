/*
 * Parses activity.birthday as yyyy-MM-dd to preset the picker; BirthdaySetListener later writes
 * that same field in that format.
 */
package com.elreza.appfactory.gui.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * 生日: a date picker on the birthday chosen (today if none), answered by BirthdaySetListener.
 */
class BirthdayClickListener implements View.OnClickListener {

	final ApplyMemberActivity activity;

	BirthdayClickListener(ApplyMemberActivity applyMemberActivity) {
		activity = applyMemberActivity;
	}

	@Override
	public void onClick(View v) {
		Calendar calendar = Calendar.getInstance();
		// When parseDate returns null, because no birthday is set yet or the text does not parse,
		// the calendar keeps today's date.
		Date birthday = PersonalDataActivity.parseDate(activity.birthday, "yyyy-MM-dd");
		if (birthday != null) {
			calendar.setTime(birthday);
		}
		// Calendar months are zero-based, as DatePickerDialog expects, so no shift is needed here.
		new DatePickerDialog(activity, activity.birthdayListener, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
