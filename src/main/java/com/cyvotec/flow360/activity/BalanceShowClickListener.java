/*
 * Reads balanceText at click time and passes its text unparsed under the extra key "balance", so
 * the receiving activity gets exactly the string shown, formatting included.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.view.View;

/*
 * Opens the personal balance activity with the shown balance
 */
class BalanceShowClickListener implements View.OnClickListener {
    final BalanceShowActivity activity;

    BalanceShowClickListener(BalanceShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PersonalBalanceActivity.class);
        String text = activity.balanceText.getText().toString();
        intent.putExtra("balance", text);
        activity.startActivity(intent);
    }
}
