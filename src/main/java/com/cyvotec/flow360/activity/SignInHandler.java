/*
 * Updates the sign-in screen from worker results. Codes 601 and 602, sent by SignInLoadRunnable
 * and SignInRefreshRunnable, close the progress dialog. On 601 it reads the new summary into
 * signInInfoBackup, sets the month image and rebuilds the day grid. When the total has changed, it
 * also schedules code 1401 to update the counters. signInInfo itself is never replaced here, so
 * each comparison is between the new backup and the value the activity already held.
 */
package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.TrafficDataDao;

class SignInHandler extends Handler {
    final SignInActivity activity;

    SignInHandler(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case Message_sign_in_success:
                activity.progressHelper.dismiss();

                activity.signInInfoBackup = TrafficDataDao.getSignSummary(activity);

                // Months 1 to 12 each pick their own icon; any other month value leaves the
                // current image in place.
                if (activity.signInInfoBackup.getMonth() == 1) {
                    activity.monthImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.january_icon));
                } else if (activity.signInInfoBackup.getMonth() == 2) {
                    activity.monthImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.february_icon));
                } else if (activity.signInInfoBackup.getMonth() == 3) {
                    activity.monthImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.march_icon));
                } else if (activity.signInInfoBackup.getMonth() == 4) {
                    activity.monthImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.april_icon));
                } else if (activity.signInInfoBackup.getMonth() == 5) {
                    activity.monthImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.may_icon));
                } else if (activity.signInInfoBackup.getMonth() == 6) {
                    activity.monthImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.june_icon));
                } else if (activity.signInInfoBackup.getMonth() == 7) {
                    activity.monthImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.july_icon));
                } else if (activity.signInInfoBackup.getMonth() == 8) {
                    activity.monthImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.august_icon));
                } else if (activity.signInInfoBackup.getMonth() == 9) {
                    activity.monthImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.september_icon));
                } else if (activity.signInInfoBackup.getMonth() == 10) {
                    activity.monthImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.october_icon));
                } else if (activity.signInInfoBackup.getMonth() == 11) {
                    activity.monthImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.november_icon));
                } else if (activity.signInInfoBackup.getMonth() == 12) {
                    activity.monthImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.december_icon));
                }

                // The counters are updated only when the total has changed, and only after a 3000
                // ms delay. The delayed 1401 message goes through activity.updateHandler and is
                // handled by the third case below.
                if (activity.signInInfoBackup.getTotal() != activity.signInInfo.getTotal()) {
                    activity.updateHandler.sendEmptyMessageDelayed(Message_update_medal_count, 3000);
                }

                // loadSignInDays runs before the adapter takes signInDays, so the adapter receives
                // the list as it stands after loading.
                activity.loadSignInDays();
                activity.signInAdapter.dayRecords = activity.signInDays;
                // type is 1 only when the sign state changed in this round, which lets the
                // adapter tell a new sign-in apart.
                if (activity.signInInfoBackup.getSignState() != activity.signInInfo.getSignState()) {
                    activity.signInAdapter.type = 1;
                } else {
                    activity.signInAdapter.type = 0;
                }
                // notifyDataSetChanged comes last, after both dayRecords and type are set, so the
                // redraw sees both values.
                activity.signInAdapter.notifyDataSetChanged();
                break;

            case Message_sign_in_failure:
                // A failure only closes the progress dialog; the month image, the grid and the
                // counters stay as they were.
                activity.progressHelper.dismiss();
                break;

            case Message_update_medal_count:  // 更新数目显示
                // Both values are read from signInInfoBackup as it stands when the delayed message
                // arrives. For example, a total of 15 and a count of 3 show 15 and x3颗.
                activity.signText04.setText(activity.signInInfoBackup.getTotal() + "");
                activity.signText04.useDefaultAnimations();
                activity.signText02.setText("x" + activity.signInInfoBackup.getCount() + "颗");
                activity.signText02.useDefaultAnimations();
                break;
        }
    }

    private static final int Message_sign_in_success = 601;
    private static final int Message_sign_in_failure = 602;
    private static final int Message_update_medal_count = 1401;  // 更新数目显示
}
