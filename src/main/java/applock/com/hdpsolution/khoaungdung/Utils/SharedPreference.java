package applock.com.hdpsolution.khoaungdung.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The store of locked apps: their package names, kept as a JSON array under one key of the
 * "MyPreferences" file, so the list lasts across starts.
 */
public class SharedPreference {

    private static final String PREFS_NAME = "MyPreferences";
    private static final String LOCKED_APP = "locked_app";

    /**
     * null while nothing was ever stored; an empty list once every app was unlocked again.
     */
    public List<String> getLocked(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = settings.getString(LOCKED_APP, null);
        if (json == null) {
            return null;
        }
        List<String> locked = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                locked.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return locked;
    }

    public void addLocked(Context context, String app) {
        List<String> locked = getLocked(context);
        if (locked == null) {
            locked = new ArrayList<>();
        }
        if (!locked.contains(app)) {
            locked.add(app);
        }
        saveLocked(context, locked);
    }

    public void removeLocked(Context context, String app) {
        List<String> locked = getLocked(context);
        if (locked != null) {
            locked.remove(app);
            saveLocked(context, locked);
        }
    }

    private void saveLocked(Context context, List<String> locked) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(LOCKED_APP, new JSONArray(locked).toString());
        editor.apply();
    }
}
