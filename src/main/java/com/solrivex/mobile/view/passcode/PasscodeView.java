package com.solrivex.mobile.view.passcode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.solrivex.mobile.view.passcode.adapters.PasscodeAdapter;

/**
 * The keypad: a grid of three columns, showing the default PasscodeAdapter until setAdapter
 * gives it another.
 */
public class PasscodeView extends GridView {

    public PasscodeView(Context context) {
        this(context, null);
    }

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(3);
        setAdapter(new PasscodeAdapter(context));
    }
}
