/*
 * Drives the app's activities on Robolectric and checks their effects through the default
 * SharedPreferences, the intents each activity starts, the latest dialog and toast, and the
 * shadowed AlarmManager and NotificationManager. Preferences are seeded before an activity is
 * built, because the activities read them while starting. Time moves only when the main looper is
 * idled, so delays and slides are stepped by hand. onlyBrowserInstalled makes unresolved intents
 * throw, which lets a test tell the market link apart from its web fallback.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

import love.compatibility.zodiac.sign.R;
import tools.AlarmReceiver;

/** Jobs 1-5, 9, 11 and 12: launch, sign list, rate prompt, leaving, drawer, more apps, reminder, language. */
@RunWith(RobolectricTestRunner.class)
public class NavigationJobsTest {

    /**
     * The same default preferences the activities read and write, so values seeded here reach
     * them.
     */
    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private SelectSign home() {
        // setup() runs create, start and resume, so whatever SelectSign does on starting, such as
        // the rate prompt or arming the reminder, has happened before the test looks.
        return Robolectric.buildActivity(SelectSign.class).setup().get();
    }

    // the icon task runs inline so the rows are built before the test reads them
    private MoreApps moreApps() {
        // The executor must be swapped before the activity starts its task, or the task would run
        // on the normal background executor.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        MoreApps more = Robolectric.buildActivity(MoreApps.class).setup().get();
        // The task's completion is still posted to the main looper, so idling delivers it before
        // the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return more;
    }

    private Menu menu(ActBaseDrawer activity) {
        // performIdentifierAction on this menu reaches the activity's item handler the way a tap
        // in the drawer would.
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    private String started(android.app.Activity activity) {
        // Pops the next started intent and returns its target class; it throws if nothing was
        // started or the intent has no component.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // only a browser is installed, and starting what no app handles throws as on a device
    private Uri onlyBrowserInstalled(android.app.Activity activity) {
        // The web store page for this package, which the app opens when nothing handles the
        // market: link.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web),
                ShadowResolveInfo.newResolveInfo("Browser", "com.example.browser", "com.example.browser.Browser"));
        // With checkActivities on, starting an intent no app resolves throws
        // ActivityNotFoundException, so the app's fallback path runs as it would on a device.
        shadowOf(activity.getApplication()).checkActivities(true);
        return web;
    }

    @Test
    public void launchCountsSessionClearsRateFlagAndOpensSignListAfterDelay() {
        // Splash adds one to numsessions, so 2 becomes 3, and it resets the rate flag to false.
        prefs().edit().putInt("numsessions", 2).putBoolean("popratealreadyshown", true).commit();
        ShadowChoreographer.setPaused(true); // the endless background animation must not move the clock
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(3, prefs().getInt("numsessions", 0));
        assertFalse(prefs().getBoolean("popratealreadyshown", true));

        // One millisecond short of splashDelay nothing has started; the final millisecond starts
        // SelectSign and finishes Splash, pinning the delay exactly.
        shadowOf(Looper.getMainLooper()).idleFor(AdConfig.splashDelay - 1, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
        assertEquals(SelectSign.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signTapStoresChoiceAndOpensItsProfile() {
        SelectSign home = home();
        GridView grid = home.findViewById(R.id.gridView);
        assertEquals(12, grid.getAdapter().getCount());
        // A null view still reaches the grid's item listener, here with position 4 and id 0; that
        // position is both stored and passed on as signId.
        grid.performItemClick(null, 4, 0);
        assertEquals(4, prefs().getInt("lastsignchosen", -1));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectMode.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("signId", -1));
    }

    @Test
    public void ratePromptAtThresholdLeadsToMailFeedbackAndStore() {
        // With these seeds the rate dialog opens during setup and marks itself shown.
        prefs().edit().putInt("numsessions", 2).putInt("oppforpleaserate", 1).commit();
        SelectSign home = home();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertTrue(prefs().getBoolean("popratealreadyshown", false));

        // The lldialograte2 row starts a mail to the publisher's address.
        rate.findViewById(R.id.lldialograte2).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("hello@apps-publisher.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // The lldialograte1 row closes the rate dialog and opens a second one, whose own
        // lldialograte1 row records the rating and opens the store.
        rate.findViewById(R.id.lldialograte1).performClick();
        assertFalse(rate.isShowing());
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        // Installed only now, so the store link in the second dialog fails over to the web page.
        Uri web = onlyBrowserInstalled(home);
        feedback.findViewById(R.id.lldialograte1).performClick();
        assertTrue(prefs().getBoolean("alreadyrated", false));
        assertEquals(web, shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void ratePromptOnlyAtThresholdsAndNotInFirstSessionOrOncePaid() {
        // The final check below relies on this: home() takes oppforpleaserate from 0 to 1.
        SelectSign home = home(); // counts 0 -> 1 without a prompt
        prefs().edit().putInt("numsessions", 2).commit();
        assertTrue(home.shouldShowRate());  // 1
        assertFalse(home.shouldShowRate()); // 2
        assertTrue(home.shouldShowRate());  // 3
        prefs().edit().putInt("numsessions", 1).commit();
        // numsessions 1 is the first session, so no prompt.
        assertFalse(home.shouldShowRate());
        // isp marks the user as paid, so no prompt either.
        prefs().edit().putInt("numsessions", 2).putBoolean("isp", true).commit();
        assertFalse(home.shouldShowRate());
        // blocked calls leave the counter alone
        assertEquals(4, prefs().getInt("oppforpleaserate", 0));
    }

    @Test
    public void leavingOpensMoreAppsWhenCachedAndUnpaidElseAsks() {
        // A single cached entry at index 0 is enough for an unpaid user's back press to open
        // MoreApps and finish SelectSign.
        prefs().edit().putString("moreappsicon0", "i0").putString("moreappstitle0", "App 0")
                .putString("moreappsuri0", "https://apps-publisher.example/app0")
                .putString("moreappsfont0", "astro").commit();
        SelectSign unpaid = home();
        unpaid.onBackPressed();
        assertEquals(MoreApps.class.getName(), started(unpaid));
        assertTrue(unpaid.isFinishing());

        // Once paid, back asks through the exit dialog instead of leaving for MoreApps.
        prefs().edit().putBoolean("isp", true).commit();
        SelectSign paid = home();
        paid.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Cancel only dismisses the dialog; OK finishes the activity.
        exit.findViewById(R.id.bdialogexitcancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(paid.isFinishing());
        paid.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.bdialogexitok).performClick();
        assertTrue(paid.isFinishing());

        // MoreApps asks the same way on back, here with isp still true.
        MoreApps more = moreApps();
        more.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.bdialogexitcancel).performClick();
        assertFalse(more.isFinishing());
        more.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.bdialogexitok).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void drawerBackHomeShareAndRate() {
        SelectMode mode = Robolectric.buildActivity(SelectMode.class,
                new Intent().putExtra("signId", 0)).setup().get();
        DrawerLayout drawer = mode.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back closes the drawer instead of finishing SelectMode.
        mode.onBackPressed();
        // no frame is drawn here, so the closing slide is finished by hand
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // Advances the drawer's slide to its end position, which idling alone does not do.
        drawer.computeScroll();
        // Runs whatever the finished slide posted before the drawer state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(mode.isFinishing());

        Menu menu = menu(mode);
        menu.performIdentifierAction(R.id.nav_home, 0);
        Intent home = shadowOf(mode).getNextStartedActivity();
        assertEquals(SelectSign.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP lets home return to an existing SelectSign instead of stacking a new one on
        // top.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // no app takes the share: a toast and nothing started
        menu.performIdentifierAction(R.id.nav_share, 0);
        assertEquals(mode.getString(R.string.iaperrormessage), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mode).getNextStartedActivity());
        // A text/plain ACTION_SEND handler lets the next share start; its text carries this
        // package's store id.
        shadowOf(mode.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"),
                ShadowResolveInfo.newResolveInfo("Share", "com.example.share", "com.example.share.Share"));
        menu.performIdentifierAction(R.id.nav_share, 0);
        Intent share = shadowOf(mode).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + mode.getPackageName()));

        // With only a browser, rate opens the web page; once a store handles market:, the same
        // item opens the market link.
        Uri web = onlyBrowserInstalled(mode);
        menu.performIdentifierAction(R.id.nav_rate, 0);
        assertEquals(web, shadowOf(mode).getNextStartedActivity().getData());
        Uri market = Uri.parse("market://details?id=" + mode.getPackageName());
        shadowOf(mode.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market),
                ShadowResolveInfo.newResolveInfo("Store", "com.example.store", "com.example.store.Store"));
        menu.performIdentifierAction(R.id.nav_rate, 0);
        assertEquals(market, shadowOf(mode).getNextStartedActivity().getData());
        // With the drawer now closed, back finishes SelectMode.
        mode.onBackPressed();
        assertTrue(mode.isFinishing());
    }

    @Test
    public void moreAppsListsChosenSignFirstThenCachedAppsAndOpensLinks() {
        // Sign 0 is the chosen sign, and six cached apps are seeded at indices 0 to 5.
        SharedPreferences.Editor editor = prefs().edit().putInt("lastsignchosen", 0);
        for (int i = 0; i < 6; i++) {
            editor.putString("moreappstitle" + i, "App " + i)
                    .putString("moreappsuri" + i, "https://apps-publisher.example/app" + i);
        }
        editor.commit();
        MoreApps more = moreApps();
        // Six rows although six apps plus the sign's entry are seeded: row 0 is the chosen sign's
        // link and row 1 holds cached app 0, so not every cached app gets a row.
        assertEquals(6, more.adapter.getCount());
        assertEquals(more.getString(R.string.DynaLink12HAries), more.adapter.getItem(0).link);

        View row = more.adapter.getView(1, null, more.listView);
        assertEquals("App 0", ((TextView) row.findViewById(R.id.tvmoreappstitle)).getText().toString());
        // The tap on a link row opens that row's URI.
        row.findViewById(R.id.containerView).performClick();
        assertEquals(Uri.parse("https://apps-publisher.example/app0"),
                shadowOf(more).getNextStartedActivity().getData());

        // The last row's tap finishes MoreApps.
        more.adapter.getView(5, null, more.listView).findViewById(R.id.containerView).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void reminderToggleAndNewTimeRearmAndReceiverNotifiesAndRearmsItself() {
        SelectSign home = home(); // onResume arms the reminder
        ShadowAlarmManager alarms = shadowOf(home.getSystemService(AlarmManager.class));
        // Exactly one alarm after resume, and each step below keeps it at one or none.
        assertEquals(1, alarms.getScheduledAlarms().size());

        // The notification item opens the settings dialog, whose btogglenotif flips the
        // notification preference and cancels or arms the alarm.
        menu(home).performIdentifierAction(R.id.nav_notification, 0);
        View toggle = ShadowDialog.getLatestDialog().findViewById(R.id.btogglenotif);
        toggle.performClick();
        assertFalse(prefs().getBoolean("notification", true));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // Kept so its change-time button can still be reached once the time picker becomes the
        // latest dialog.
        Dialog settings = ShadowDialog.getLatestDialog();
        toggle.performClick();
        assertTrue(prefs().getBoolean("notification", false));
        assertEquals(1, alarms.getScheduledAlarms().size());

        // a new time: the alarm moves to it
        settings.findViewById(R.id.bchangetime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets 6:45 and BUTTON_POSITIVE is the OK press that hands it to the app; the
        // alarm is replaced, not added to.
        picker.updateTime(6, 45);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, alarms.getScheduledAlarms().size());
        // Read back in local time, the trigger falls at 6:45 on whichever day the app chose.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));

        // The stored text becomes the notification's title.
        prefs().edit().putString("horosnotif", "Tomorrow is bright").commit();
        // Taken before the receiver runs, so the re-armed alarm must lie at least a full day past
        // it.
        long before = System.currentTimeMillis();
        // Called directly rather than through a broadcast, with the activity as its context.
        new AlarmReceiver().onReceive(home, new Intent(home, AlarmReceiver.class));
        List<Notification> posted = shadowOf(home.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals("Tomorrow is bright", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // re-armed for the receiver itself, in place of the alarm that fired
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        assertTrue(next.getTriggerAtMs() >= before + AlarmManager.INTERVAL_DAY);
        // The pending intent is a broadcast aimed at AlarmReceiver, so the next firing comes back
        // to this receiver.
        assertTrue(shadowOf(next.operation).isBroadcastIntent());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(next.operation).getSavedIntent().getComponent().getClassName());
        // Toggling off from the same dialog cancels the re-armed alarm too.
        toggle.performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void languageRowsStoreChoiceRestartAtSplashAndTranslateScreens() {
        SelectSign home = home();
        menu(home).performIdentifierAction(R.id.nav_languages, 0);
        Dialog languages = ShadowDialog.getLatestDialog();
        // Row 1 stores de, closes the dialog, restarts at Splash with CLEAR_TOP and shows a toast.
        languages.findViewById(R.id.lllanguage1).performClick();
        assertFalse(languages.isShowing());
        assertEquals("de", prefs().getString("languagelocale", null));
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(Splash.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(home.getString(R.string.languageupdated), ShadowToast.getTextOfLatestToast());

        menu(home).performIdentifierAction(R.id.nav_languages, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.lllanguage4).performClick();
        assertEquals("fr", prefs().getString("languagelocale", null));
        // The toast is already in the language just chosen.
        assertEquals("Langue mise à jour", ShadowToast.getTextOfLatestToast());
        // A fresh SelectSign picks up the stored locale, as its French title shows.
        assertEquals("Choisissez votre signe", home().getSupportActionBar().getTitle().toString());
    }
}
