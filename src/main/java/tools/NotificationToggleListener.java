/*
 * Click handler for the on/off button in the notification dialog. It flips the stored
 * "notification" flag, swaps the button's drawable, shows or hides the owner's three time views,
 * cancels or re-arms the alarm, and toasts the new state. It reads the current state from the
 * owner's preferences but writes through the editor it was given, so both must belong to the same
 * preferences for the next click to see the change.
 */
package tools;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import love.compatibility.zodiac.sign.R;

/** Toggles daily alarm on/off from the notification settings dialog. */
class NotificationToggleListener implements View.OnClickListener {
    final NotificationSettings settings;
    final SharedPreferences.Editor editor;
    final Button toggleButton;

    NotificationToggleListener(NotificationSettings owner, SharedPreferences.Editor edit, Button toggle) {
        settings = owner;
        editor = edit;
        toggleButton = toggle;
    }

    @Override
    public void onClick(View view) {
        Context toastContext;
        String message;
        // A missing flag counts as on, so the first click on a fresh install turns the reminder
        // off.
        if (settings.preferences.getBoolean("notification", true)) {
            editor.putBoolean("notification", false);
            editor.commit();
            toggleButton.setBackgroundResource(R.drawable.notif_off);
            settings.timeValue.setVisibility(View.INVISIBLE);
            settings.changeTimeButton.setVisibility(View.INVISIBLE);
            settings.setTimeLabel.setVisibility(View.INVISIBLE);

            // Same receiver and request code 0 as scheduleAlarm, so this cancel removes the alarm
            // set there.
            AlarmManager am = (AlarmManager) settings.context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(settings.context, AlarmReceiver.class);
            PendingIntent pending = PendingIntent.getBroadcast(settings.context, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            am.cancel(pending);
            toastContext = settings.context.getApplicationContext();
            message = settings.context.getString(R.string.notifdisabled);
        } else {
            editor.putBoolean("notification", true);
            editor.commit();
            toggleButton.setBackgroundResource(R.drawable.notif_on);
            settings.timeValue.setVisibility(View.VISIBLE);
            settings.changeTimeButton.setVisibility(View.VISIBLE);
            settings.setTimeLabel.setVisibility(View.VISIBLE);

            // scheduleAlarm reads the stored time, so the alarm returns at the last time picked,
            // or at the defaults if none was picked.
            NotificationSettings.scheduleAlarm(settings.context, settings.preferences);
            toastContext = settings.context;
            message = toastContext.getString(R.string.notifenabled);
        }
        Toast.makeText(toastContext, message, Toast.LENGTH_SHORT).show();
    }
}
