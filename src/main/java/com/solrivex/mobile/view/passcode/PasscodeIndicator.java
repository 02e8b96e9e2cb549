package com.solrivex.mobile.view.passcode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

/**
 * A row of indicator_length dots; the first indicator_level of them show the active background.
 */
public class PasscodeIndicator extends LinearLayout {

    private int length;
    private int level;
    private int animationId;
    private long animationEndTime;
    private Drawable[] backgrounds;
    private Drawable[] activeBackgrounds;

    public PasscodeIndicator(Context context) {
        this(context, null);
    }

    public PasscodeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasscodeIndicator);
        length = a.getInt(R.styleable.PasscodeIndicator_indicator_length, 4);
        int size = a.getDimensionPixelSize(R.styleable.PasscodeIndicator_indicator_size, dp(16));
        int margin = a.getDimensionPixelSize(R.styleable.PasscodeIndicator_indicator_margin, dp(8));
        animationId = a.getResourceId(R.styleable.PasscodeIndicator_indicator_animation, R.anim.tremble_horizontal);

        // every dot gets drawables of its own, so no two dots share one
        backgrounds = new Drawable[length];
        activeBackgrounds = new Drawable[length];
        for (int i = 0; i < length; i++) {
            backgrounds[i] = a.hasValue(R.styleable.PasscodeIndicator_indicator_background)
                    ? a.getDrawable(R.styleable.PasscodeIndicator_indicator_background) : circle(Color.LTGRAY);
            activeBackgrounds[i] = a.hasValue(R.styleable.PasscodeIndicator_indicator_background_active)
                    ? a.getDrawable(R.styleable.PasscodeIndicator_indicator_background_active) : circle(Color.DKGRAY);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(new View(context), params);
        }
        int startLevel = a.getInt(R.styleable.PasscodeIndicator_indicator_level, 0);
        a.recycle();
        setIndicatorLevel(startLevel);
    }

    public void setIndicatorLevel(int level) {
        this.level = Math.max(0, Math.min(level, length));
        for (int i = 0; i < length; i++) {
            getChildAt(i).setBackground(i < this.level ? activeBackgrounds[i] : backgrounds[i]);
        }
    }

    public void decrementIndicatorLevel() {
        setIndicatorLevel(level - 1);
    }

    public int getIndicatorLength() {
        return length;
    }

    /**
     * Shakes the row with indicator_animation and empties every dot.
     */
    public void wrongPasscode() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), animationId);
        // counted by the clock rather than by drawn frames, so it ends even while nothing is drawn
        animationEndTime = SystemClock.uptimeMillis() + animation.computeDurationHint();
        setIndicatorLevel(0);
        startAnimation(animation);
    }

    public boolean isAnimationInProgress() {
        return SystemClock.uptimeMillis() < animationEndTime;
    }

    private Drawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
