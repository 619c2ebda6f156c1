/*
 * Handles picks in the fragment's popup list. Row 0 opens GiveRedEnvelope with the extra comfrom
 * set to 1, row 1 opens GetRedEnvelopeActivity, and other rows open nothing.
 */
package com.cyvotec.flow360.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvotec.flow360.activity.GetRedEnvelopeActivity;
import com.cyvotec.flow360.activity.GiveRedEnvelope;

class LuckyTabClickListener implements AdapterView.OnItemClickListener {
    final MyFragmetNaviLucky fragment;

    LuckyTabClickListener(MyFragmetNaviLucky fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        if (position == 0) {
            Intent intent = new Intent(fragment.context, GiveRedEnvelope.class);
            intent.putExtra("comfrom", 1);
            fragment.startActivity(intent);
        } else if (position == 1) {
            Intent intent = new Intent(fragment.context, GetRedEnvelopeActivity.class);
            fragment.startActivity(intent);
        }
        // This runs for every row, so refreshOnResume is cleared and the popup closes even when no
        // activity was started.
        fragment.refreshOnResume = false;
        fragment.operatorsPopup.dismiss();
    }

}
