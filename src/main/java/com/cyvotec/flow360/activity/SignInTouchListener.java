/*
 * Prints the coordinates of down, move and up touch events to standard output for debugging; other
 * actions are passed over without output.
 */
package com.cyvotec.flow360.activity;

import android.view.MotionEvent;
import android.view.View;

class SignInTouchListener implements View.OnTouchListener {

    final SignInActivity activity;

    SignInTouchListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                System.out.println("@@@@@@@@---action down-----" + event.getX()
                        + " , " + event.getY() + ")");
                break;
            case MotionEvent.ACTION_MOVE:
                System.out.println("@@@@@@@@---action move-----" + "("
                        + event.getX() + " , " + event.getY() + ")");
                break;
            case MotionEvent.ACTION_UP:
                System.out.println("@@@@@@@@---action up-----" + event.getX()
                        + " , " + event.getY() + ")");
                break;

            default:
                break;
        }
        // Returning true for every action marks each event as consumed, so the view's own
        // onTouchEvent does not receive it, and neither does any click or scroll handling that
        // depends on it.
        return true;

    }
}
