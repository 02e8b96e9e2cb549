/*
 * Supplies a twelve-key passcode keypad: digits 1 to 9, then an empty slot, 0 and another empty
 * slot. getView turns each list position into a button, inflating the layout only when no view is
 * recycled and rebinding text and visibility every time.
 */
package com.solrivex.mobile.view.passcode.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solrivex.mobile.view.passcode.R;
import com.solrivex.mobile.view.passcode.models.PasscodeItem;
import com.solrivex.mobile.view.passcode.models.PasscodeItemEmpty;

import java.util.Arrays;

public class PasscodeAdapter extends PasscodeBaseAdapter {

    private LayoutInflater inflater;

    @SuppressWarnings("unchecked")
    public PasscodeAdapter(Context context) {
        // List order fixes each position, e.g. position 9 and 11 are empty and position 10 is "0".
        super(Arrays.asList(
                new PasscodeItem("1", 0),
                new PasscodeItem("2", 0),
                new PasscodeItem("3", 0),
                new PasscodeItem("4", 0),
                new PasscodeItem("5", 0),
                new PasscodeItem("6", 0),
                new PasscodeItem("7", 0),
                new PasscodeItem("8", 0),
                new PasscodeItem("9", 0),
                new PasscodeItemEmpty(),
                new PasscodeItem("0", 0),
                new PasscodeItemEmpty()
        ));
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PasscodeItem item = getItem(position);
        // A recycled view may come from an empty slot, so visibility below is reset on every call,
        // not just after inflation.
        if (view == null) {
            view = inflater.inflate(R.layout.button_passcode, parent, false);
        }
        Button button = (Button) view;
        button.setText(item.getValue());
        // type -1 marks an empty slot, which keeps its space but is not shown
        button.setVisibility(item.getType() == -1 ? View.INVISIBLE : View.VISIBLE);

        return view;
    }
}
