/*
 * A plain View that, once inflated from XML, registers a SelfRemovingLayoutListener built with
 * itself on its view tree observer.
 */
package com.cyvotec.flow360.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CalendarCard extends View {
    public CalendarCard(Context context){
        super(context);
    }
    public CalendarCard(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
        // onFinishInflate runs only for XML inflation, so a card built in code never registers
        // this listener.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new SelfRemovingLayoutListener(this));
    }
}
