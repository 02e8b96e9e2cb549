package applock.com.hdpsolution.khoaungdung.Data;

import android.graphics.drawable.Drawable;

/**
 * One installed app as the lists show it. Sorting orders apps by name as a user reads a list,
 * ignoring case, so "maps" comes before "Notes".
 */
public class AppInfo implements Comparable<AppInfo> {
    private String name;
    private String packageName;
    private String versionName;
    private int versionCode;
    private Drawable icon;
    private boolean systemApp;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    @Override
    public int compareTo(AppInfo other) {
        return String.CASE_INSENSITIVE_ORDER.compare(name, other.name);
    }
}
