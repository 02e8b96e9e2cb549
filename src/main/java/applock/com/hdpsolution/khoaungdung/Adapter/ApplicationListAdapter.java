/*
 * Builds the rows for one list of installed apps and binds each row to a switch that adds or
 * removes the app's package name from the locked set kept by SharedPreference. The constructor
 * narrows the given list once, by system flag or by membership in the locked set, depending on the
 * requested type; both list fields then refer to that one narrowed list. Binding reads the locked
 * set again for every row. The search filter matches names against the narrowed list and swaps in
 * the displayed list without changing its source.
 */
package applock.com.hdpsolution.khoaungdung.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import applock.com.hdpsolution.khoaungdung.Data.AppInfo;
import applock.com.hdpsolution.khoaungdung.R;
import applock.com.hdpsolution.khoaungdung.Utils.AppLockLogEvents;
import applock.com.hdpsolution.khoaungdung.Utils.SharedPreference;

import java.util.ArrayList;
import java.util.List;

public class ApplicationListAdapter extends RecyclerView.Adapter<ApplicationListAdapter.ViewHolder> implements Filterable {
    /**
     * Rows currently displayed; getItemCount and onBindViewHolder read it, and publishResults
     * replaces it with each filter result.
     */
    private List<AppInfo> installedApps = new ArrayList<>();
    /**
     * Source for searches; it stays the list object the constructor narrowed, so an empty query
     * brings back every row of this view.
     */
    private List<AppInfo> resultSearchList = new ArrayList<>();
    private SharedPreference sharedPreference;
    private Context context;
    private String correctPass9View, correctPassCode, requiredAppsType;
    private SharedPreferences preferences;
    /**
     * Created lazily by getFilter and then reused, so repeated searches share one Filter.
     */
    private ItemFilter itemFilter;

    /**
     * @param appInfoList  list application info
     * @param required_apps_type which apps to show: "locked", "unlocked", "sys_apps" or "other_apps"
     */
    public ApplicationListAdapter(List<AppInfo> appInfoList, Context context, String required_apps_type) {
        // Both fields take the caller's list object itself, so the clear and addAll calls below
        // rewrite the caller's list and the search source along with the displayed one.
        installedApps = appInfoList;
        resultSearchList = appInfoList;
        this.context = context;
        this.requiredAppsType = required_apps_type;
        sharedPreference = new SharedPreference();
        List<AppInfo> lockedFilteredAppList = new ArrayList<>();
        List<AppInfo> unlockedFilteredAppList = new ArrayList<>();
        List<AppInfo> systemFilterApplist = new ArrayList<>();
        List<AppInfo> otherFilterApplist = new ArrayList<>();

        // The four type strings hold no regex metacharacters, so matches acts as an exact
        // comparison here; any other type string leaves the list unfiltered.
        if (!required_apps_type.matches("locked") && !required_apps_type.matches("unlocked")) {
            if (required_apps_type.matches("sys_apps") || required_apps_type.matches("other_apps")) {
                // One pass splits apps by isSystemApp; with A (system) and B (not), sys_apps keeps
                // [A] and other_apps keeps [B].
                for (int p = 0; p < installedApps.size(); p++) {
                    if (installedApps.get(p).isSystemApp()) {
                        systemFilterApplist.add(installedApps.get(p));
                    } else {
                        otherFilterApplist.add(installedApps.get(p));
                    }
                }

                if (required_apps_type.matches("sys_apps")) {
                    // clear then addAll is used instead of assignment because the field is shared
                    // with resultSearchList; the split lists are separate objects, so clearing
                    // does not empty them.
                    installedApps.clear();
                    installedApps.addAll(systemFilterApplist);
                } else if (required_apps_type.matches("other_apps")) {
                    installedApps.clear();
                    installedApps.addAll(otherFilterApplist);
                }
            }
        } else {
            // An app is added to the locked list once for each stored entry its package name
            // matches, and to the unlocked list only if none matched; a null locked set sends
            // every app to unlocked.
            for (int q = 0; q < installedApps.size(); q++) {
                boolean flag = true;
                if (sharedPreference.getLocked(context) != null) {
                    for (int p = 0; p < sharedPreference.getLocked(context).size(); p++) {
                        if (installedApps.get(q).getPackageName().matches(sharedPreference.getLocked(context).get(p))) {
                            lockedFilteredAppList.add(installedApps.get(q));
                            flag = false;
                        }
                    }
                }
                if (flag) {
                    unlockedFilteredAppList.add(installedApps.get(q));
                }
            }
            if (required_apps_type.matches("locked")) {
                installedApps.clear();
                installedApps.addAll(lockedFilteredAppList);
            } else if (required_apps_type.matches("unlocked")) {
                installedApps.clear();
                installedApps.addAll(unlockedFilteredAppList);
            }
        }
    }

    @Override
    public Filter getFilter() {
        if (itemFilter == null) {
            itemFilter = new ItemFilter();
        }
        return itemFilter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        correctPass9View = preferences.getString("password", "");
        correctPassCode = preferences.getString("password_pass_code", "");
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // After a search, position indexes the filtered list, so this AppInfo may be a copy built
        // by ItemFilter.
        final AppInfo appInfo = installedApps.get(position);
        holder.applicationName.setText(appInfo.getName());
        holder.icon.setBackgroundDrawable(appInfo.getIcon());
        holder.tvVersion.setText(appInfo.getVersionName());
        // The old listener is removed before setChecked because a recycled holder still carries
        // the listener of the app it showed before, which would otherwise lock or unlock that app
        // when the switch state is restored.
        holder.switchView.setOnCheckedChangeListener(null);
        // State comes from the stored set, so the switch shows the stored set at bind time rather
        // than whatever a recycled view was left showing.
        if (checkLockedItem(appInfo.getPackageName())) {
            holder.switchView.setChecked(true);
            // These label pairs match the ones set in the listener, so a rebound row and a
            // just-toggled row show the same text.
            holder.switchView.setText(context.getString(R.string.key_unlocked));
        } else {
            holder.switchView.setChecked(false);
            holder.switchView.setText(context.getString(R.string.key_locked));
        }
        holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                // Checked adds the package to the stored locked set and unchecked removes it; each
                // change is logged and confirmed with a toast naming the app.
                if (checked) {
                    AppLockLogEvents.logEvents("main_screen", context.getString(R.string.key_lock_click), "lock_clicked", appInfo.getPackageName());
                    sharedPreference.addLocked(context, appInfo.getPackageName());
                    Toast.makeText(context, context.getString(R.string.key_locked_app) + " : " + appInfo.getName() + " " + context.getString(R.string.key_success), Toast.LENGTH_SHORT).show();
                    holder.switchView.setText(context.getString(R.string.key_unlocked));
                } else {
                    AppLockLogEvents.logEvents("main_screen", context.getString(R.string.key_unlock_click), "unlock_clicked", appInfo.getPackageName());
                    sharedPreference.removeLocked(context, appInfo.getPackageName());
                    Toast.makeText(context, context.getString(R.string.key_unlocked_app) + " : " + appInfo.getName() + " " + context.getString(R.string.key_success), Toast.LENGTH_SHORT).show();
                    holder.switchView.setText(context.getString(R.string.key_locked));
                }
            }
        });
    }

    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(context.getString(R.string.key_warning_lock));
        builder.setNegativeButton(context.getString(R.string.key_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                context.sendBroadcast(new Intent("com.hdpsolution.action.show_bottom_sheet"));
            }
        });
        builder.setPositiveButton(context.getString(R.string.key_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public int getItemCount() {
        return installedApps.size();
    }

    /**
     * Compares the package name exactly, case-sensitive, with each stored entry; returns false
     * when the stored set is null or empty.
     */
    private boolean checkLockedItem(String checkApp) {
        boolean check = false;
        List<String> locked = sharedPreference.getLocked(context);
        if (locked != null) {
            for (String lock : locked) {
                if (lock.equals(checkApp)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView applicationName, tvVersion;
        private CardView cardView;
        private Switch switchView;
        private ImageView icon;
        private LinearLayout layoutSwitch;

        private ViewHolder(View v) {
            super(v);
            applicationName = (TextView) v.findViewById(R.id.applicationName);
            cardView = (CardView) v.findViewById(R.id.card_view);
            icon = (ImageView) v.findViewById(R.id.icon);
            switchView = (Switch) v.findViewById(R.id.switchView);
            tvVersion = (TextView) v.findViewById(R.id.tvVersion);
            layoutSwitch = (LinearLayout) v.findViewById(R.id.layout_switch);
        }
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Filter runs this off the main thread and hands the result to publishResults on the
            // main thread.
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {

                // Both sides are upper-cased, so this is a case-insensitive substring match: "cam"
                // becomes "CAM" and matches "Camera" or "WebCam".
                String query = constraint.toString().toUpperCase();

                List<AppInfo> filterlist = new ArrayList<AppInfo>();

                for (int i = 0; i < resultSearchList.size(); i++) {
                    if ((resultSearchList.get(i).getName().toUpperCase()).contains(query)) {
                        // Each match is copied field by field into a new AppInfo, so the result
                        // holds new objects, not the ones in resultSearchList.
                        AppInfo appInfo = new AppInfo();
                        appInfo.setSystemApp(resultSearchList.get(i).isSystemApp());
                        appInfo.setName(resultSearchList.get(i).getName());
                        appInfo.setIcon(resultSearchList.get(i).getIcon());
                        appInfo.setPackageName(resultSearchList.get(i).getPackageName());
                        appInfo.setVersionCode(resultSearchList.get(i).getVersionCode());
                        appInfo.setVersionName(resultSearchList.get(i).getVersionName());
                        filterlist.add(appInfo);
                    }
                }
                results.values = filterlist;
                results.count = filterlist.size();
            } else {
                // A null or empty query returns the source list itself, so clearing the search
                // shows every row again.
                results.values = resultSearchList;
                results.count = resultSearchList.size();
            }
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The field is reassigned rather than cleared, leaving resultSearchList intact for the
            // next query; notifyDataSetChanged then rebinds every row.
            installedApps = (List<AppInfo>) results.values;
            notifyDataSetChanged();

        }
    }
}
