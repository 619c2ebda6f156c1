/*
 * Shows text in a TextSwitcher that changes lines with a 3D flip around the horizontal axis. The
 * constructor reads text colour and size from the Auto3d styleable, stores the context, then
 * registers itself as the view factory, so makeView builds each child TextView from those values.
 * Four SwitchAnimation instances are made once: a default enter and exit pair, and an alternate
 * pair with mirrored angles and the opposite slide direction. useAlternateAnimations and
 * useDefaultAnimations choose which pair the following switches use.
 */
package com.cyvotec.flow360.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;

public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private Context context;
    private float textSize;
    private ColorStateList textColors;
    private SwitchAnimation enterAnimation;
    private SwitchAnimation exitAnimation;
    private SwitchAnimation enterAltAnimation;
    private SwitchAnimation exitAltAnimation;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 1 is read as the colour list and index 0 as the size; the default of 16sp is
        // converted to pixels, for example 32 px at a scaled density of 2.
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.Auto3d);
        textColors = array.getColorStateList(0x01);
        textSize = array.getDimension(0x00, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                16f, getResources().getDisplayMetrics()));
        System.out.println("mHeight:" + textSize);
        array.recycle();
        this.context = context;
        initAnimations();
    }

    private void initAnimations() {
        // setFactory calls makeView at once for both children, so context, textSize and textColors
        // must already be set when this runs.
        setFactory(this);
        // The default pair rotates the entering view from -90 to 0 degrees and the leaving view
        // from 0 to 90; the alternate pair uses 90 to 0 and 0 to -90 with turnUp false.
        enterAnimation = createAnimation(-90, 0, true, true);
        exitAnimation = createAnimation(0, 90, false, true);
        enterAltAnimation = createAnimation(90, 0, true, false);
        exitAltAnimation = createAnimation(0, -90, false, false);
        setInAnimation(enterAnimation);
        setOutAnimation(exitAnimation);
    }

    private SwitchAnimation createAnimation(float start, float end, boolean turnIn,
                                            boolean turnUp) {
        SwitchAnimation rotation = new SwitchAnimation(start, end, turnIn,
                turnUp);
        // Each flip lasts 800 ms, speeds up as it goes, and does not keep its transform after it
        // ends.
        rotation.setDuration(800);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    @Override
    public View makeView() {
        TextView t = new TextView(context);
        t.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        t.setGravity(Gravity.LEFT);
        // Pixels are used because textSize was already converted from sp in the constructor.
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        t.setMaxLines(2);
        // Null when the attribute is absent, including when the view is built through the
        // one-argument constructor.
        if (textColors == null)
            t.setTextColor(this.getResources().getColor(R.color.index_textview));
        else
            t.setTextColor(textColors);
        t.setTypeface(WelcomeActivity.fontTypeface);
        return t;
    }

    /**
     * 切换为另一组翻转动画
     */
    public void useAlternateAnimations() {
        // Compares instances so an animation that is already set is not set again.
        if (getInAnimation() != enterAltAnimation) setInAnimation(enterAltAnimation);
        if (getOutAnimation() != exitAltAnimation) setOutAnimation(exitAltAnimation);
    }

    /**
     * 恢复默认的翻转动画
     */
    public void useDefaultAnimations() {
        if (getInAnimation() != enterAnimation) setInAnimation(enterAnimation);
        if (getOutAnimation() != exitAnimation) setOutAnimation(exitAnimation);
    }

    /**
     * Rotates a child about the X axis from fromDegrees to toDegrees while sliding it vertically
     * by up to half its height; inverted marks the entering view.
     */
    class SwitchAnimation extends Animation {
        private final boolean upward;// 向上翻转或向下翻转
        private final float fromDegrees;
        private final float toDegrees;
        private final boolean inverted;
        private float pivotX;
        private float pivotY;
        private Camera camera;

        public SwitchAnimation(float start, float end, boolean turnIn, boolean turnUp) {
            this.fromDegrees = start;
            this.toDegrees = end;
            this.inverted = turnIn;
            this.upward = turnUp;
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // Integer division happens before the value is stored as a float, so a height of 101
            // gives 50.
            pivotY = getHeight() / 2;
            pivotX = getWidth() / 2;
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation t) {
            final float fromDegrees = this.fromDegrees;
            // Linear in the interpolated time, for example from -90 to 0 at 0.5 gives -45.
            float degrees = fromDegrees
                    + ((toDegrees - fromDegrees) * interpolatedTime);
            final float centerX = pivotX;
            final float centerY = pivotY;
            int upOrDown = upward ? 1 : -1;
            final Camera camera = this.camera;
            final Matrix matrix = t.getMatrix();
            // Save and restore keep each frame's translate and rotate from building up in the
            // shared camera.
            camera.save();
            if (inverted) {
                // The entering view's offset goes from -upOrDown*pivotY to 0, for example -50 to 0
                // for height 100 turning up; the leaving view's offset goes from 0 to
                // upOrDown*pivotY.
                camera.translate(0, upOrDown * pivotY * (interpolatedTime - 1),
                        0);
            } else {
                camera.translate(0, upOrDown * pivotY * interpolatedTime, 0);
            }
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            // Moving to the origin before the camera matrix and back after it makes the rotation
            // pivot on the view's centre instead of its top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }
}
