/*
 * Marks every unread message of PersonNewsActivity as read. Each entry with isRead 0 has its row
 * in the message table, matched by id and uuid, set to is_read 1. The list is reloaded through
 * TrafficDataDao.getNotifications and handed to the adapter only if at least one row was written.
 */
package com.cyvotec.flow360.activity;

import android.content.ContentValues;
import android.view.View;

import com.cyvotec.flow360.common.FlowDatabaseHelper;
import com.cyvotec.flow360.model.ChapterProgress;
import com.cyvotec.flow360.api.TrafficDataDao;

/*
 * Handle the click event for "mark all as read"
 */
class MarkAllReadListener implements View.OnClickListener {
    final PersonNewsActivity activity;

    MarkAllReadListener(PersonNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean updated = false;
        for (int i = 0; i < activity.messages.size(); i++) {
            // Each list element is cast to ChapterProgress, so the messages list must hold only
            // that type or the cast throws.
            ChapterProgress progress = (ChapterProgress) activity.messages.get(i);
            if (progress.getIsRead() == 0) {
                updated = true;
                ContentValues localContentValues = new ContentValues();
                localContentValues.put("is_read", 1);
                FlowDatabaseHelper.getDatabase(activity).update(
                        FlowDatabaseHelper.messageTable,
                        localContentValues,
                        "id ="
                                + progress.getId()
                                + " and uuid ="
                                + progress.getUuid(), null);
            }
        }
        // When nothing was unread, no reload or redraw happens.
        if (updated) {
            activity.messages = TrafficDataDao.getNotifications(activity, activity.uuid);
            activity.adapter.items = activity.messages;
            activity.adapter.notifyDataSetChanged();
            System.out.println("daozheli");
        }
    }
}
