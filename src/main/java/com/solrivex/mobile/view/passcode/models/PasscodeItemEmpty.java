package com.solrivex.mobile.view.passcode.models;

/**
 * The empty cell of the keypad: no value, type -1.
 */
public class PasscodeItemEmpty extends PasscodeItem {

    public PasscodeItemEmpty() {
        super("", -1);
    }
}
