/*
 * A Button that swaps its typeface for a font file loaded from the app's assets whenever it is
 * constructed.
 */
package com.cyvotec.flow360.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class MyButton extends Button{

	public MyButton(Context context) {
        this(context, null);
        applyFont();
    }
 
    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }
 
    protected void applyFont() {
        // createFromAsset reads the file again on every construction and throws if the asset is
        // absent.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/fangzhenglanting.ttf");
        setTypeface(typeface);
    	
    }
}
