/*
 * Starts the app-check service whenever this receiver gets a broadcast; setPackage keeps the
 * intent inside this app, and a running service simply gets another start command.
 */
package applock.com.hdpsolution.khoaungdung.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
       Intent serviceIntent=new Intent(context.getApplicationContext(),
               AppCheckServices.class);
        serviceIntent.setPackage(context.getPackageName());
        context.startService(serviceIntent);
    }
}
