/*
 * Reports whether the device has a connected network by asking the system connectivity service for
 * its active network; no active network counts as not connected.
 */
package applock.com.hdpsolution.khoaungdung.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MyUtils {

    /**
     * Kiểm tra kết nối Internet
     */
    public static boolean isInternetConnected(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

        return activeNetwork != null && activeNetwork.isConnected();
    }
}
