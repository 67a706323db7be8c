package tools;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import com.Splash;

import love.compatibility.zodiac.sign.R;

public class AlarmReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        Intent i = new Intent(context, Splash.class); // Opens the splash screen
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 123456, i, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE); // You must obtain this instance through context

        Resources res = context.getResources();
        Notification.Builder builder = new Notification.Builder(context);

        builder.setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.icon_notif) // You must specify some icon
                .setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.icon_notif))
                .setTicker(prefs.getString("horosnotif", context.getString(R.string.NotificationDefaultTitle)))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true) // To cancel it after the user clicks it
                .setContentTitle(prefs.getString("horosnotif", context.getString(R.string.NotificationDefaultTitle))) // Extra: Notification contents
                .setContentText(context.getString(R.string.NotificationBody)); // Extra: Notification contents

        notificationManager.notify(123456, builder.build());

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Re-arms this receiver with the same request code and intent as scheduleAlarm, so that
        // turning the reminder off cancels it.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT));

    }


}
