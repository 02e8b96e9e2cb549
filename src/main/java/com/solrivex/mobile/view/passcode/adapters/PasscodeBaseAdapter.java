/*
 * Serves a fixed list of keypad items to a grid by position and leaves view creation to
 * subclasses.
 */
package com.solrivex.mobile.view.passcode.adapters;

import android.widget.BaseAdapter;

import com.solrivex.mobile.view.passcode.models.PasscodeItem;

import java.util.List;

/**
 * Adapter over the keypad's items, in grid order; subclasses make the views.
 */
public abstract class PasscodeBaseAdapter extends BaseAdapter {

    private List<PasscodeItem> items;

    public PasscodeBaseAdapter(List<PasscodeItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Count and lookup go straight to the list the constructor received, so its size bounds
        // every valid position.
        return items.size();
    }

    @Override
    public PasscodeItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
