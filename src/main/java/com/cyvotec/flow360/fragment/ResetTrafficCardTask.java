/*
 * Clears the new traffic card marker: it resets the label text and sets the user's new-card count
 * to 0 in the database.
 */
package com.cyvotec.flow360.fragment;

import android.content.ContentValues;

import com.cyvotec.flow360.common.FlowDatabaseHelper;

class ResetTrafficCardTask implements Runnable {

    final TrafficCardPanel owner;

    ResetTrafficCardTask(TrafficCardPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Touches a view, so it must run on the thread that owns that view.
        owner.fragment.trafficLabel.setText("流量卡");
        ContentValues values = new ContentValues();
        values.put("numnewtraficcard", 0);
        // The row is picked by the fragment's uuid, joined into the where clause.
        FlowDatabaseHelper.getDatabase(owner.fragment.context).update(
                FlowDatabaseHelper.userInfoTable, values, "uuid ="
                        + owner.fragment.uuid, null);
    }
}
