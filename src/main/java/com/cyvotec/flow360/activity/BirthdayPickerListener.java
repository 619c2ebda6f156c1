/*
 * Handles the confirm button of the birthday date dialog. It reads the picked date and formats it
 * as year, two-digit month and two-digit day into activity.birthday. It asks the activity to
 * update the birthday only when that string differs from the one stored in userInfo.
 */
package com.cyvotec.flow360.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.cyvotec.flow360.util.ToastUtil;

class BirthdayPickerListener implements DialogInterface.OnClickListener {
	final PersonalInformationActivity activity;
	private final DatePickerDialog dialog;

	BirthdayPickerListener(PersonalInformationActivity activity,
			DatePickerDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 提交生日修改
		DatePicker picker = this.dialog.getDatePicker();
		int year = picker.getYear();
		// DatePicker months are zero-based, hence the +1 below; e.g. March 5, 2020 gives month 2
		// and day 5, built as "2020" + "03" + "05" = "20200305".
		int month = picker.getMonth();
		int day = picker.getDayOfMonth();
		System.out.println(year + "," + month + "," + day);
		String month1 = "";
		if ((month + 1) < 10) {
			month1 = "0" + (month + 1);
		} else {
			month1 = "" + (month + 1);
		}
		String day1 = "";
		if (day < 10) {
			day1 = "0" + day;
		} else {
			day1 = "" + day;
		}
		// 获得当前选择的Birthday
		activity.birthday = year + month1 + day1;
		System.out.println("~~~~~~~~~0:" + activity.birthday);
		System.out.println("~~~~~~~~~0:" + activity.userInfo.getBirthday());
		// activity.birthday is already overwritten at this point, so an unchanged date leaves it
		// equal to the stored value and returns without sending a request.
		if (activity.birthday.equals(activity.userInfo.getBirthday())) {
			ToastUtil.show(activity, "与原生日相同,没有任何修改");
			return;
		}
		activity.updateBirthday(year + month1 + day1);
	}
}
