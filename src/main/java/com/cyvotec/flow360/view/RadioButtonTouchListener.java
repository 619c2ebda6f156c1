/*
 * Makes a touch on a radio button select it within the custom RadioGroup. It checks the button,
 * unchecks the group's others, and reports the button id through onCheckedChanged2 when a listener
 * is set.
 */
package com.cyvotec.flow360.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

class RadioButtonTouchListener implements View.OnTouchListener {
    final RadioGroup group;
    private final RadioButton button;
    RadioButtonTouchListener(RadioGroup radioGroup, RadioButton radioButton) {
        this.group = radioGroup;
        this.button = radioButton;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        button.setChecked(true);
        group.uncheckOthers(button);
        if (null != group.checkedChangeListener) {
            group.checkedChangeListener.onCheckedChanged2(group, button.getId());
        }
        // Returning true consumes every motion event, so the button's own click handling never
        // runs. A gesture with down, move and up events runs this body several times.
        return true;
    }
}
