/*
 * Turns the message codes from the personal info worker tasks into screen updates. The success
 * codes 1001, 1011, 1021 and 1111 save the current nickname, sex, birthday and phone through
 * updateUserInfo and show a toast. Each failure code resets the one edited field from userInfo.
 * 901 ends a sync by closing the loading dialog and reloading and redrawing the user info. 105
 * opens the password screen for third-party logins.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvotec.flow360.util.ToastUtil;

class PersonalInfoHandler extends Handler {
	final PersonalInformationActivity activity;

	PersonalInfoHandler(PersonalInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 105:
			Intent intent3 = new Intent(activity,
					ModifyPasswordActivityForThird.class);
			intent3.putExtra("login_way", "third_pwd");
			activity.startActivity(intent3);
			break;

		case 1001:
			System.out.println("0:" + activity.nickName + "1:" + activity.sex + "2:"
					+ activity.birthday);
			activity.updateUserInfo(activity.nickName, activity.sex, activity.birthday, activity.phone);
			ToastUtil.show(activity, "昵称操作成功");
			break;
		case 1002:
			activity.nickName = activity.userInfo.getNickname();
			ToastUtil.show(activity, "昵称操作失败");
			break;
		case 1011:
			activity.updateUserInfo(activity.nickName, activity.sex, activity.birthday, activity.phone);
			ToastUtil.show(activity, "生日操作成功");
			break;
		case 1012:
			// BirthdayPickerListener writes the picked date into activity.birthday before the
			// request, so it is reset here. Otherwise a later nickname or gender success would
			// save the rejected birthday through updateUserInfo.
			activity.birthday = activity.userInfo.getBirthday();
			ToastUtil.show(activity, "生日操作失败");
			break;
		case 1021:
			activity.updateUserInfo(activity.nickName, activity.sex, activity.birthday, activity.phone);
			ToastUtil.show(activity, "性别操作成功");
			break;
		case 1022:
			activity.sex = activity.userInfo.getGender();
			ToastUtil.show(activity, "性别操作失败");
			break;
		// 绑定手机号码并同步成功
		case 1111:
			// Saves the static boundPhone, the number the bind task sent, rather than
			// activity.phone.
			activity.updateUserInfo(activity.nickName, activity.sex, activity.birthday, PersonalInformationActivity.boundPhone);
			ToastUtil.show(activity, "绑定手机操作成功");
			break;
		case 1112:
			activity.phone = activity.userInfo.getPhone();
			ToastUtil.show(activity, "绑定手机失败");
			break;
		case 901:
			// PersonalInfoLoadTask sends 901 whether or not its sync timed out, so the loading
			// dialog is closed in both cases.
			activity.loadingDialog.dismiss();
			activity.loadUserInfo();
			activity.refreshUserInfo();
			break;
		default:
			break;
		}
	}
}
