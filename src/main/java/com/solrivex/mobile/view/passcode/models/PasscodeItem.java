package com.solrivex.mobile.view.passcode.models;

/**
 * One key of the keypad. type 0 is a digit, 1 the delete key, -1 an empty cell.
 */
public class PasscodeItem {

    private String value;
    private int type;

    public PasscodeItem(String value, int type) {
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
