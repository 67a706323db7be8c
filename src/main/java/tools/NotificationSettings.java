/*
 * Schedules a single alarm that broadcasts to AlarmReceiver at a stored hour and minute, and shows
 * the dialog that edits that time and switches it on or off. Three preference keys hold the state:
 * "notification" (a missing flag counts as on), "notifhour" and "notifmin", with the
 * notificationHours and notificationMinutes strings as the default time. The static reschedule
 * path needs only a context and preferences. The dialog path keeps its views and time picker in
 * instance fields, which the toggle, time-click and TimeSetListener helpers read and change, so
 * showDialog must run before any of them fire. Every path builds the broadcast PendingIntent for
 * AlarmReceiver with request code 0, so each cancel removes whatever was set before.
 */
package tools;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ActBaseDrawer;

import java.util.Calendar;

import love.compatibility.zodiac.sign.R;

/** Manages scheduling of the daily notification alarm and its settings dialog. */
public class NotificationSettings {

    Context context;
    SharedPreferences preferences;

    /**
     * View fields set in showDialog and later read by NotificationToggleListener and
     * TimeSetListener; they are null until the dialog is shown.
     */
    TextView timeValue;
    TextView setTimeLabel;
    Button changeTimeButton;
    /**
     * Set by NotificationTimeClickListener on each click and hidden by TimeSetListener once a time
     * is chosen.
     */
    TimePickerDialog timePicker = null;

    public NotificationSettings(Context inputContext, SharedPreferences prefs) {
        context = inputContext;
        preferences = prefs;
    }

    /**
     * When the flag is on, the alarm is set again for the stored time. When it is off,
     * syncNotificationFlag has already cancelled it.
     */
    public static void reschedule(Context context, SharedPreferences prefs) {
        Boolean canRun = syncNotificationFlag(context, prefs);
        if (canRun) {
            scheduleAlarm(context, prefs);
        }
    }

    /**
     * Returns false and cancels any pending alarm when the flag is off. Otherwise it writes true
     * back, so a missing flag becomes stored as on.
     */
    private static Boolean syncNotificationFlag(Context c, SharedPreferences p) {
        Boolean result = true;
        if (!p.getBoolean("notification", true)) {
            result = false;
            AlarmManager am = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(c, AlarmReceiver.class);
            PendingIntent pending = PendingIntent.getBroadcast(c, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            am.cancel(pending);
        } else {
            SharedPreferences.Editor editor = p.edit();
            editor.putBoolean("notification", true);
            editor.commit();
        }
        return result;
    }

    /**
     * Sets today's date to the stored time at second 0, leaving the current milliseconds in place,
     * then cancels the previous alarm. If that time has already passed, it moves on one day.
     * Example: with 20:00 stored, a call at 21:30 sets the alarm for 20:00 tomorrow, and a call at
     * 19:00 sets it for 20:00 today. It is a one-shot RTC alarm, which does not wake the device,
     * so each call arms a single firing.
     */
    static void scheduleAlarm(Context c, SharedPreferences p) {
        Calendar calendar = Calendar.getInstance();
        // The resource defaults are parsed with Integer.valueOf, so they must hold plain integers;
        // anything else throws NumberFormatException.
        calendar.set(Calendar.HOUR_OF_DAY, p.getInt("notifhour",
                Integer.valueOf(c.getString(R.string.notificationHours))));
        calendar.set(Calendar.MINUTE, p.getInt("notifmin",
                Integer.valueOf(c.getString(R.string.notificationMinutes))));
        calendar.set(Calendar.SECOND, 0);

        AlarmManager am = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(c, AlarmReceiver.class);
        PendingIntent pending = PendingIntent.getBroadcast(c, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        am.cancel(pending);

        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        am.set(AlarmManager.RTC, calendar.getTimeInMillis(), pending);
    }

    /**
     * Inflates dialog_notification and sets its width from the screen width times the font scale,
     * as the language picker does. It stores the time views in fields so the listeners made here
     * can hide or update them later. When the reminder is off, the three time views start
     * invisible.
     */
    public void showDialog() {
        // This editor goes to the toggle listener, which writes the on/off flag through it.
        SharedPreferences.Editor editor = preferences.edit();

        final Dialog dialog = new Dialog(context, R.style.popUp);
        dialog.setContentView(R.layout.dialog_notification);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        LinearLayout wrapper = (LinearLayout) dialog.findViewById(R.id.llnotifwrapper);
        int width = (int) (ActBaseDrawer.screenWidth * TextSizes.getFontScale(ActBaseDrawer.displayType));
        ViewGroup.LayoutParams params = wrapper.getLayoutParams();
        params.width = width;
        wrapper.setLayoutParams(params);

        TextView dailyLabel = (TextView) dialog.findViewById(R.id.tvdailyreminder);
        setTimeLabel = (TextView) dialog.findViewById(R.id.tvsettime);
        timeValue = (TextView) dialog.findViewById(R.id.tvtime);
        changeTimeButton = (Button) dialog.findViewById(R.id.bchangetime);

        dailyLabel.setTextSize(TextSizes.getTitleSize(ActBaseDrawer.displayType));
        setTimeLabel.setTextSize(TextSizes.getTitleSize(ActBaseDrawer.displayType));
        timeValue.setTextSize(TextSizes.getTitleSize(ActBaseDrawer.displayType) + 10);
        changeTimeButton.setTextSize(TextSizes.getLabelSize(ActBaseDrawer.displayType));

        // Toggle button - reflect current notification state
        Button toggleButton = (Button) dialog.findViewById(R.id.btogglenotif);
        if (preferences.getBoolean("notification", true)) {
            toggleButton.setBackgroundResource(R.drawable.notif_on);
        } else {
            toggleButton.setBackgroundResource(R.drawable.notif_off);
            timeValue.setVisibility(View.INVISIBLE);
            changeTimeButton.setVisibility(View.INVISIBLE);
            setTimeLabel.setVisibility(View.INVISIBLE);
        }
        toggleButton.setOnClickListener(new NotificationToggleListener(this, editor, toggleButton));

        // Show current scheduled time
        int hours = Integer.valueOf(context.getString(R.string.notificationHours));
        int minutes = Integer.valueOf(context.getString(R.string.notificationMinutes));
        // Minutes from 0 to 9 get a leading zero and the hour is not padded, so hour 7 and minute
        // 5 show as "7:05".
        String minuteStr = String.valueOf(preferences.getInt("notifmin", minutes));
        if (preferences.getInt("notifmin", minutes) >= 0 &&
                preferences.getInt("notifmin", minutes) <= 9) {
            minuteStr = "0" + String.valueOf(preferences.getInt("notifmin", minutes));
        }
        timeValue.setText(String.valueOf(preferences.getInt("notifhour", hours)) + ":" + minuteStr);

        // Change time hook - show TimePickerDialog
        changeTimeButton.setOnClickListener(new NotificationTimeClickListener(this, hours, minutes));

        Button close = (Button) dialog.findViewById(R.id.bclose);
        close.setTextSize(TextSizes.getLabelSize(ActBaseDrawer.displayType));
        close.setOnClickListener(new NotificationCloseListener(this, dialog));

        dialog.show();
    }

    /** Stores the newly picked notification time and shows it. */
    class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
        Context context;
        SharedPreferences preferences;

        public TimeSetListener(Context c, SharedPreferences p) {
            context = c;
            preferences = p;
        }

        /**
         * As an inner class, it uses the outer instance's timePicker and timeValue, so it must run
         * from the picker that NotificationTimeClickListener stored there. It formats the time as
         * showDialog does; for example, 9 and 3 give "9:03".
         */
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minuteVal) {
            SharedPreferences.Editor editor = preferences.edit();
            // Stores the time and re-arms the alarm at it. The picker is only reachable while the
            // reminder is on.
            editor.putInt("notifhour", hourOfDay);
            editor.putInt("notifmin", minuteVal);
            editor.commit();
            scheduleAlarm(context, preferences);
            timePicker.hide();

            String minuteStr = String.valueOf(minuteVal);
            if (minuteVal >= 0 && minuteVal <= 9) {
                minuteStr = "0" + String.valueOf(minuteVal);
            }
            timeValue.setText(String.valueOf(hourOfDay) + ":" + minuteStr);
            Toast.makeText(context, context.getString(R.string.notifnewtimeset) + " " +
                    String.valueOf(hourOfDay) + ":" + minuteStr, Toast.LENGTH_SHORT).show();
        }
    }
}
