package com.cyvotec.flow360.fragment;

import android.content.ContentValues;

import com.cyvotec.flow360.common.FlowDatabaseHelper;

/**
 * 清除话费卡的新卡标记：标签恢复为“话费卡”，保存的数量置 0。
 */
class ResetTelCardTask implements Runnable {

    final TrafficCardPanel owner;

    ResetTelCardTask(TrafficCardPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.telLabel.setText("话费卡");
        ContentValues values = new ContentValues();
        values.put("numnewphonecard", 0);
        FlowDatabaseHelper.getDatabase(owner.fragment.context).update(
                FlowDatabaseHelper.userInfoTable, values, "uuid = ?",
                new String[]{String.valueOf(owner.fragment.uuid)});
    }
}
