/*
 * Supplies the views for a twelve-key passcode keypad: digits 1 to 9, an empty slot, 0, and an X
 * key with a return icon. Each key is drawn as a caller-supplied image resource, a bitmap, or a
 * plain text button, chosen per key from the images and bitmaps lists, which are indexed by key
 * with the empty slot skipped. Each tap on a drawn key goes to the OnClickListener given through
 * setOnClickListener, with the key's value and grid position.
 */
package applock.com.hdpsolution.khoaungdung.Adapter.adapterpasscode;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import applock.com.hdpsolution.khoaungdung.Data.passcodeitem.PasscodeItemAndroidImage;
import applock.com.hdpsolution.khoaungdung.R;

import com.solrivex.mobile.view.passcode.adapters.PasscodeBaseAdapter;
import com.solrivex.mobile.view.passcode.models.PasscodeItem;
import com.solrivex.mobile.view.passcode.models.PasscodeItemEmpty;

import java.util.ArrayList;
import java.util.Arrays;

public class CustomPasscodeAdapter extends PasscodeBaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<Bitmap> bitmaps;
    private ArrayList<Integer> images;
    OnClickListener onClickListener;

    /**
     * getView reads images and bitmaps at indexes 0 to 10, so each needs at least eleven entries;
     * a zero in images draws that key as a text button.
     */
    public CustomPasscodeAdapter(Context context, ArrayList<Integer> images, ArrayList<Bitmap> bitmaps) {
        super(Arrays.asList(new PasscodeItem[]{
                new PasscodeItemAndroidImage("1", 0, 0, null),
                new PasscodeItemAndroidImage("2", 0, 0, null),
                new PasscodeItemAndroidImage("3", 0, 0, null),
                new PasscodeItemAndroidImage("4", 0, 0, null),
                new PasscodeItemAndroidImage("5", 0, 0, null),
                new PasscodeItemAndroidImage("6", 0, 0, null),
                new PasscodeItemAndroidImage("7", 0, 0, null),
                new PasscodeItemAndroidImage("8", 0, 0, null),
                new PasscodeItemAndroidImage("9", 0, 0, null),
                new PasscodeItemEmpty(),
                new PasscodeItemAndroidImage("0", 0, 0, null),
                new PasscodeItemAndroidImage("X", 1, R.drawable.ic_keyboard_return_white_36dp, null)}));
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bitmaps = bitmaps;
        this.images = images;
    }

    @Override
    public PasscodeItem getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PasscodeItem item = getItem(position);
        if (item instanceof PasscodeItemAndroidImage) {
            // A recycled view is reused only if it carries the class tag set below; any other view
            // is replaced by a fresh inflation so the image and button children exist.
            if (convertView == null || convertView.getTag() != PasscodeItemAndroidImage.class) {
                convertView = inflater.inflate(R.layout.button_passcode_android_image, parent, false);
                convertView.setTag(PasscodeItemAndroidImage.class);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.imgView);
            Button btn = (Button) convertView.findViewById(R.id.btn);
            if (item.getType() != -1) {
                // the empty cell at position 9 has no image entry
                int imageIndex = position;
                // Positions after the empty slot shift down by one: key 0 at position 10 reads
                // index 9, and X at position 11 reads index 10.
                if (imageIndex >= 9)
                    imageIndex = imageIndex - 1;
                // The resource image is used only when the item has no bitmap and the images entry
                // is non-zero; otherwise a non-zero entry shows the bitmap at the same index and a
                // zero entry falls through to the text button.
                if (((PasscodeItemAndroidImage)item).getBitmap() == null && images.get(imageIndex) != 0) {
                    imageView.setImageResource(images.get(imageIndex));
                    btn.setVisibility(View.GONE);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // onClickListener is read at tap time, so a listener set after binding
                            // still gets the tap.
                            onClickListener.onClick(v, item.getValue(), position, item);
                        }
                    });
                } else {
                    if (images.get(imageIndex) != 0) {
                        imageView.setImageBitmap(bitmaps.get(imageIndex));
                        btn.setVisibility(View.GONE);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onClickListener.onClick(v, item.getValue(), position, item);
                            }
                        });
                    } else {
                        btn.setText(item.getValue());
                        btn.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onClickListener.onClick(v, item.getValue(), position, item);
                            }
                        });
                    }
                }
            }
        }
        // Items of any other type get a blank View when nothing was recycled.
        if (convertView == null) convertView = new View(parent.getContext());
        // INVISIBLE hides type -1 items but keeps their cell, so later keys stay in place.
        convertView.setVisibility((item.getType() == -1) ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    /**
     * Receives each key tap with the view, the key's value such as "7" or "X", its grid position
     * and the item.
     */
    public interface OnClickListener {
        void onClick(View v, String value, int position, PasscodeItem item);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
