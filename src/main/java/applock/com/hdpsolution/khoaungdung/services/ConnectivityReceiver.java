package applock.com.hdpsolution.khoaungdung.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
       // Every broadcast this receiver gets starts AppCheckServices again, in this app's own
       // package.
       Intent intentX=new Intent(context.getApplicationContext(),
               AppCheckServices.class);
        intentX.setPackage(context.getPackageName());
        context.startService(intentX);
    }
}
