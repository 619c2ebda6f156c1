/*
 * Selects on touch like RadioButtonTouchListener, but holds the target as a plain View and casts
 * it, so it must be a RadioButton or the cast throws.
 */
package com.cyvotec.flow360.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

class RadioGroupTouchListener implements View.OnTouchListener {
    final RadioGroup group;
    private final View button;
    RadioGroupTouchListener(RadioGroup radioGroup, View view1) {
        this.group = radioGroup;
        this.button = view1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ((RadioButton) button).setChecked(true);
        group.uncheckOthers((RadioButton) button);
        if (null != group.checkedChangeListener) {
            group.checkedChangeListener.onCheckedChanged2(group, button.getId());
        }
        // Consumes the event, so each motion event in a gesture repeats the check and the
        // callback.
        return true;
    }
}
