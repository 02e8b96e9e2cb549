/*
 * RecyclerView adapter that shows a header row at position 0 and an app row at every later
 * position. Each app row shows the app's name, version and icon, and a checkbox for whether its
 * package name is in the locked list kept by SharedPreference. Clicking the checkbox logs an event
 * and adds or removes the package in that list. The checkbox state is read back from the list on
 * every bind. Element 0 of objects must be a String and every later element an AppInfo, because
 * each holder's bind takes that type.
 */
package applock.com.hdpsolution.khoaungdung.Adapter.adaptersplash;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import applock.com.hdpsolution.khoaungdung.Data.AppInfo;
import applock.com.hdpsolution.khoaungdung.R;
import applock.com.hdpsolution.khoaungdung.Utils.AppLockLogEvents;
import applock.com.hdpsolution.khoaungdung.Utils.SharedPreference;

import java.util.List;

public class AdapterSplash extends RecyclerView.Adapter<BaseHolder> {
    /**
     * Mixed-type rows: the header value first, then one AppInfo per app row.
     */
    List<Object> objects;
    Context context;
    SharedPreference sharedPreference;

    public AdapterSplash(List<Object> objects, Context context) {
        this.objects = objects;
        this.context = context;
        // This one SharedPreference instance does all reads (checkLockedItem) and writes (checkbox
        // clicks) of the locked list.
        sharedPreference = new SharedPreference();
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        BaseHolder baseHolder;
        // viewType 0 comes only from position 0, as set by getItemViewType.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_first, parent, false);
            baseHolder = new ViewHolderone(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_second, parent, false);
            baseHolder = new ViewHolderTwo(view);
        }
        return baseHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // The raw BaseHolder bind passes the element to the holder's typed bind, which casts it to
        // String or AppInfo.
        holder.bind(objects.get(position), position);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // With five objects the types are 0, 1, 1, 1, 1, so exactly one header row is inflated.
        if (position == 0) {
            viewType = 0;
        } else {
            viewType = 1;
        }
        return viewType;
    }

    //tra ve applock
    public class ViewHolderone extends BaseHolder<String> {
        ImageView imgSplash;
        TextView tvSplash;

        public ViewHolderone(View itemView) {
            super(itemView);
            imgSplash = itemView.findViewById(R.id.imgSplash);
            tvSplash = itemView.findViewById(R.id.tvSplash);
        }

        /**
         * The header row sets nothing when bound, so imgSplash and tvSplash keep what
         * item_list_first defines.
         */
        @Override
        public void bind(final String data, int position) {
        }
    }

    //tra ve cac app
    public class ViewHolderTwo extends BaseHolder<AppInfo> {
        TextView tvAppname, tvAppVersion;
        CheckBox checkBox;
        ImageView img;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            tvAppname = itemView.findViewById(R.id.applicationName);
            tvAppVersion = itemView.findViewById(R.id.tvVersion);
            checkBox = itemView.findViewById(R.id.checkboxSplash);
            img = itemView.findViewById(R.id.icon_splash);

        }

        @Override
        public void bind(final AppInfo data, int position) {
            tvAppname.setText(data.getName());
            tvAppVersion.setText(data.getVersionName());

            // Both states are set explicitly because a recycled holder would otherwise keep the
            // previous app's checkbox state.
            if (checkLockedItem(data.getPackageName())) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            img.setImageDrawable(data.getIcon());

            // The listener is replaced on each bind, so a click always acts on the package
            // captured from the current data.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CheckBox toggles itself before onClick runs, so isChecked is already the new
                    // state. For example, a click on an unchecked box reads true and adds the
                    // package.
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(true);
                        AppLockLogEvents.logEvents("main_screen", context.getString(R.string.key_lock_click), "lock_clicked", data.getPackageName());
                        sharedPreference.addLocked(context, data.getPackageName());
                    } else {
                        checkBox.setChecked(false);
                        AppLockLogEvents.logEvents("main_screen", context.getString(R.string.key_unlock_click), "unlock_clicked", data.getPackageName());
                        sharedPreference.removeLocked(context, data.getPackageName());
                    }

                }
            });
        }
    }

    /**
     * Scans the stored locked list linearly for an exact package-name match. A null list counts as
     * not locked. The list is fetched again on every call, so each bind reflects the latest
     * writes.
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
}
