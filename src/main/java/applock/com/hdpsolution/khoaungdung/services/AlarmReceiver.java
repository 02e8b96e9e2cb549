/*
 * Starts the app-check service each time its broadcast arrives, as from the repeating alarm; a
 * service that is already running just gets another start command.
 */
package applock.com.hdpsolution.khoaungdung.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent=new Intent(context.getApplicationContext(),
                AppCheckServices.class);
        serviceIntent.setPackage(context.getPackageName());
        context.startService(serviceIntent);
    }
}
