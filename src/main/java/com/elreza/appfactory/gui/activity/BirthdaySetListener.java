/*
 * Checks the picked date against today before storing it on the activity and swapping the
 * placeholder text for the date.
 */
package com.elreza.appfactory.gui.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.elreza.appfactory.util.CommonUtils;

import java.util.Date;

/**
 * 生日选择监听器: the birthday chosen is shown and sent with the application.
 */
class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {

	final ApplyMemberActivity activity;

	BirthdaySetListener(ApplyMemberActivity applyMemberActivity) {
		activity = applyMemberActivity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// The month arrives zero-based, so it is shifted, and no part is zero-padded; for example
		// 1990, 0, 5 gives "1990-1-5".
		String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
		// A future date only shows a toast; the stored birthday and the views stay as they were.
		if (PersonalDataActivity.parseDate(date, "yyyy-MM-dd").after(new Date())) {
			CommonUtils.showCenteredToast(activity.context, "生日不能晚于当前日期", Toast.LENGTH_SHORT);
		} else {
			activity.birthday = date;
			activity.birthdayNoText.setVisibility(View.GONE);
			activity.birthdayText.setVisibility(View.VISIBLE);
			activity.birthdayText.setText(date);
		}
	}
}
