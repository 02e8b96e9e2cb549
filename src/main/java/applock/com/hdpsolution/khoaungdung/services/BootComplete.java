/*
 * On its broadcast, starts the app-check service, then schedules a repeating wakeup alarm that
 * fires AlarmReceiver, which starts the service again.
 */
package applock.com.hdpsolution.khoaungdung.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootComplete extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent){
        Intent serviceIntent=new Intent(context.getApplicationContext(),
                AppCheckServices.class);
        serviceIntent.setPackage(context.getPackageName());
        context.startService(serviceIntent);

        Intent alarmIntent=new Intent(context, AlarmReceiver.class);
        // Request code 999 with the same intent gives an equal PendingIntent, so a later
        // setRepeating replaces the existing alarm instead of adding a second one.
        PendingIntent pendingIntent=PendingIntent.getBroadcast(context,999,alarmIntent,0);
        AlarmManager manager= (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // 1000*60*60*6 = 21,600,000 ms, six hours; the first trigger is set to the current time.
        int interval= 1000*60*60*6;
        manager.setRepeating(AlarmManager.RTC_WAKEUP,System.currentTimeMillis(),
                interval,pendingIntent);
    }
}
