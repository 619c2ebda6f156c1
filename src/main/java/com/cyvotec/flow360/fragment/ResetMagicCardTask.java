/*
 * Clears the new magic card marker: it resets the label text and sets the user's new-card count to
 * 0 in the database.
 */
package com.cyvotec.flow360.fragment;

import android.content.ContentValues;

import com.cyvotec.flow360.common.FlowDatabaseHelper;

class ResetMagicCardTask implements Runnable {

    final MagicCardPanel owner;

    ResetMagicCardTask(MagicCardPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Touches a view, so it must run on the thread that owns that view.
        owner.fragment.magicLabel.setText("魔法卡");
        ContentValues values = new ContentValues();
        values.put("numnewmagiccard", 0);
        // The row is picked by the fragment's uuid, joined into the where clause.
        FlowDatabaseHelper.getDatabase(owner.fragment.context).update(
                FlowDatabaseHelper.userInfoTable, values, "uuid ="
                        + owner.fragment.uuid, null);
    }
}
