/*
 * Click handler for the change-time button. Each click builds a new 24-hour TimePickerDialog,
 * opened at the stored hour and minute or at the defaults given at construction, with the owner's
 * TimeSetListener as callback. The picker is stored in the owner's timePicker field before it is
 * shown, since TimeSetListener hides it through that field.
 */
package tools;

import android.app.TimePickerDialog;
import android.view.View;

import love.compatibility.zodiac.sign.R;

/** Opens a TimePickerDialog for choosing the daily alarm time. */
class NotificationTimeClickListener implements View.OnClickListener {
    final NotificationSettings settings;
    final int hour;
    final int minute;

    NotificationTimeClickListener(NotificationSettings owner, int defaultHour, int defaultMinute) {
        settings = owner;
        hour = defaultHour;
        minute = defaultMinute;
    }

    @Override
    public void onClick(View view) {
        settings.timePicker = new TimePickerDialog(view.getContext(), R.style.lightTheme,
                settings.new TimeSetListener(settings.context, settings.preferences),
                settings.preferences.getInt("notifhour", hour),
                settings.preferences.getInt("notifmin", minute),
                true);
        settings.timePicker.show();
    }
}
