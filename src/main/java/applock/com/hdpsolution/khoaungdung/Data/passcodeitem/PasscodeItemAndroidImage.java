/*
 * Extends the library's PasscodeItem: value and type go to the superclass, while an int idRes and
 * a Bitmap are set once at construction and exposed read-only.
 */
package applock.com.hdpsolution.khoaungdung.Data.passcodeitem;

import android.graphics.Bitmap;

import com.solrivex.mobile.view.passcode.models.PasscodeItem;

public class PasscodeItemAndroidImage extends PasscodeItem {

    private int idRes;
    private Bitmap bitmap;

    public PasscodeItemAndroidImage(String value, int type, int idRes, Bitmap bitmap) {
        super(value, type);
        this.idRes = idRes;
        this.bitmap = bitmap;
    }

    public int getIdRes() {
        return idRes;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
