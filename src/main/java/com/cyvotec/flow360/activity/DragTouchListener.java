/*
 * Lets the user drag a view on the payment success screen. ACTION_DOWN records the raw finger
 * position. Each ACTION_MOVE shifts the view by the distance moved since the previous event,
 * clamps it inside the area bounded by zero and the activity's payStatus and tempInt values, and
 * lays it out there. startX and startY are shared between the two cases, so a move relies on a
 * preceding down.
 */
package com.cyvotec.flow360.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener {
    int startX;
    int startY;
    final PayMoneySuccessActivity activity;

    DragTouchListener( final PayMoneySuccessActivity activity ) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction(); // 获取到当前的动作
        Log.d("FJP", "Touch:" + action);
        switch (action) {
            case MotionEvent.ACTION_DOWN:// 按下
                startY = (int) event.getRawY();
                startX = (int) event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:// 移动
                int moveY = (int) event.getRawY();// 获取手指所在最新位置的坐标
                int moveX = (int) event.getRawX();

                // 计算偏移量
                int offsetX = moveX - startX;
                int offsetY = moveY - startY;

                // 移动后的左上右下坐标
                int left = v.getLeft() + offsetX;
                int top = v.getTop() + offsetY;
                int right = v.getRight() + offsetX;
                int bottom = v.getBottom() + offsetY;

                // Each clamp keeps the view's size. For example, a 100-pixel-wide view at left 10
                // moved by -30 gets left -20, which is reset to 0, with right set to 100.
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }

                if (right > activity.payStatus) {
                    right = activity.payStatus;
                    left = right - v.getWidth();
                }

                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }

                if (bottom > activity.tempInt) {
                    bottom = activity.tempInt;
                    top = bottom - v.getHeight();
                }
                v.layout(left, top, right, bottom);
                Log.i("", "position：" + left + ", " + top + ", " + right + ", " + bottom);
                // 还要重新获取出来最新的开始坐标
                startX = (int) event.getRawX();
                startY = (int) event.getRawY();
                break;
            default:
                break;
        }
        return false;
    }
}
