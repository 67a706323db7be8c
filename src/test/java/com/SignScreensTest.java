/*
 * Exercises the sign screens on Robolectric: SelectMode, SignsCompat and Daily are built from
 * signId and signPartner extras, and the tests compare what they show with the string and drawable
 * resources for sign index 4 and follow the intents each button starts. Daily reads its remote
 * texts from the static RemoteSourceLoader.sourceOne, which one test fills and every test clears
 * afterwards. Share buttons are checked against three registered text/plain handlers. The last
 * test checks DailyHoroscope on its own over every sign and day.
 */
package com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import love.compatibility.zodiac.sign.R;
import tools.DailyHoroscope;
import tools.RemoteSourceLoader;

@RunWith(RobolectricTestRunner.class)
public class SignScreensTest {

    @After
    public void clearSources() {
        // sourceOne is static, so a value left here would feed the next test's Daily.
        RemoteSourceLoader.sourceOne = null;
    }

    private static Intent signs(int signId, int partner) {
        // Partner 0 is passed where the test has no pair.
        return new Intent().putExtra("signId", signId).putExtra("signPartner", partner);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Returns the intent the click started, or null if it started none.
        return shadowOf(a).getNextStartedActivity();
    }

    // text/plain share targets, so the share buttons pick their app
    private static void addShareApps(Activity a) {
        // Each package resolves the same text/plain intent with its own ResolveInfo, so a button
        // aimed at that package finds it.
        for (String pkg : new String[] {"com.facebook.katana", "com.twitter.android", "com.whatsapp"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = pkg;
            info.activityInfo.name = pkg + ".Share";
            shadowOf(a.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
        }
    }

    @Test
    public void selectModeShowsLeoAndOpensCompatAndDaily() {
        // Sign 4 shows fire and sun; the partner row llsign6 gives signPartner 5, so dialog rows
        // count from 1 while sign ids count from 0.
        SelectMode mode = Robolectric.buildActivity(SelectMode.class, signs(4, 0)).setup().get();
        assertEquals(mode.getString(R.string.zodiacsign4), text(mode, R.id.tvselftitle));
        // The period is shown in parentheses after a leading space.
        assertEquals(" (" + mode.getString(R.string.zodiacperiod4) + ")", text(mode, R.id.tvselftitleperiod));
        assertEquals(mode.getString(R.string.traits4), text(mode, R.id.tvtraits));
        assertEquals(R.drawable.element_fire, shadowOf(((ImageView) mode.findViewById(R.id.ivelement)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.planet_sun, shadowOf(((ImageView) mode.findViewById(R.id.ivplanet)).getDrawable()).getCreatedFromResId());

        mode.findViewById(R.id.tvpartnerbutton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.llsign6).performClick();
        Intent compat = shadowOf(mode).getNextStartedActivity();
        assertEquals(SignsCompat.class.getName(), compat.getComponent().getClassName());
        assertEquals(4, compat.getIntExtra("signId", -1));
        assertEquals(5, compat.getIntExtra("signPartner", -1));
        assertFalse(dialog.isShowing());

        Intent daily = click(mode, R.id.tvdailybutton);
        assertEquals(Daily.class.getName(), daily.getComponent().getClassName());
        assertEquals(4, daily.getIntExtra("signId", -1));
    }

    @Test
    public void signsCompatShowsPairOpensDailyAndShares() {
        SignsCompat compat = Robolectric.buildActivity(SignsCompat.class, signs(4, 5)).setup().get();
        assertEquals(compat.getString(R.string.zodiacsign4) + " ", text(compat, R.id.tvselfsign));
        assertEquals(" " + compat.getString(R.string.zodiacsign5), text(compat, R.id.tvpartnerssign));
        Intent daily = click(compat, R.id.tvnext);
        assertEquals(Daily.class.getName(), daily.getComponent().getClassName());
        assertEquals(4, daily.getIntExtra("signId", -1));

        addShareApps(compat);
        // Facebook gets only the website link, while Twitter and WhatsApp get buildShareText, a
        // newline and the second link.
        String link = compat.getString(R.string.DynaLinkAstroguideWebsite);
        String full = compat.buildShareText() + "\n" + compat.getString(R.string.DynaLinkAstroguideWebsite2);
        Intent fb = click(compat, R.id.rlfacebookbuttonwrapper);
        assertEquals("com.facebook.katana", fb.getPackage());
        assertEquals(link, fb.getStringExtra(Intent.EXTRA_TEXT));
        Intent tw = click(compat, R.id.rltwitterbuttonwrapper);
        assertEquals("com.twitter.android", tw.getPackage());
        assertEquals(full, tw.getStringExtra(Intent.EXTRA_TEXT));
        Intent wa = click(compat, R.id.rlwhatsappbuttonwrapper);
        assertEquals("com.whatsapp", wa.getPackage());
        assertEquals(full, wa.getStringExtra(Intent.EXTRA_TEXT));
        // The generic share opens a chooser with two initial intents, the first carrying only the
        // link.
        Intent any = click(compat, R.id.rlsharebuttonwrapper);
        assertEquals(Intent.ACTION_CHOOSER, any.getAction());
        Parcelable[] first = any.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(2, first.length);
        assertEquals(link, ((Intent) first[0]).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void dailyShowsLeoSwitchesDayAndStoresTomorrow() {
        // one short text per message code of the sign source
        StringBuilder json = new StringBuilder("[");
        for (int code = 1; code <= 20; code++) {
            // Twenty entries whose message is "text" plus the code, codes 1 to 20, so a stored
            // text names the code that chose it.
            json.append(code > 1 ? "," : "").append("{\"\":").append(code).append(",\"message\":\"text").append(code).append("\"}");
        }
        RemoteSourceLoader.sourceOne = json.append("]").toString();
        Daily daily = Robolectric.buildActivity(Daily.class, signs(4, 0)).setup().get();
        assertEquals(daily.getString(R.string.zodiacsign4), text(daily, R.id.tvheadersigntitle));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Tomorrow's daily code, from the same sign and day of year, picks the text Daily stores
        // as horosnotif, which the reminder later posts as its title.
        int code = new DailyHoroscope(4, tomorrow.get(Calendar.DAY_OF_YEAR), null).getDailyTextIndex();
        assertEquals("text" + code, PreferenceManager.getDefaultSharedPreferences(daily).getString("horosnotif", null));

        Intent link = click(daily, R.id.bhoros_parag_body_readmore);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(daily.getString(R.string.DynaLink12HLeo), link.getDataString());

        // rldate2 switches to tomorrow: the title becomes the long English date after a leading
        // space, and the bars take tomorrow's values.
        daily.findViewById(R.id.rldate2).performClick();
        assertEquals(" " + DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH).format(tomorrow.getTime()),
                daily.getSupportActionBar().getTitle());
        int[] bars = new DailyHoroscope(4, tomorrow.get(Calendar.DAY_OF_YEAR), null).getBarValues();
        int n = 0;
        // Compares each progress bar, in layout order, with getBarValues; n counts the bars found
        // and must end at exactly four.
        for (int i = 0; i < daily.contentWrapper.getChildCount(); i++) {
            View bar = daily.contentWrapper.getChildAt(i).findViewById(R.id.horos_bar_progressbar);
            if (bar != null) {
                assertEquals(bars[n++], ((ProgressBar) bar).getProgress());
            }
        }
        assertEquals(4, n);

        addShareApps(daily);
        Intent any = click(daily, R.id.rlsharebuttonwrapper);
        assertEquals(Intent.ACTION_CHOOSER, any.getAction());
        // Only the start of the text is checked; anything after shareText may differ.
        assertTrue(((Intent) any.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .startsWith(daily.shareText()));

        daily.drawerLayout.openDrawer(GravityCompat.START, false);
        daily.onBackPressed(); // closes the drawer (animated, so it stays open here) instead of finishing
        assertFalse(daily.isFinishing());
    }

    @Test
    public void dailyHoroscopeIsFixedPerSignAndDayWithinRanges() {
        // 12 signs by 366 days: the same sign and day give the same reading, the next day gives a
        // different one (day 366 wraps to 1, since 366 % 366 + 1 is 1), and every value stays in
        // its range.
        for (int sign = 0; sign < 12; sign++) {
            for (int day = 1; day <= 366; day++) {
                DailyHoroscope h = new DailyHoroscope(sign, day, null);
                int[] reading = reading(h);
                assertArrayEquals(reading, reading(new DailyHoroscope(sign, day, null)));
                // The whole 12-value reading is compared, so two days that differ in any single
                // value pass.
                assertFalse(Arrays.equals(reading, reading(new DailyHoroscope(sign, day % 366 + 1, null))));
                assertTrue(h.getDailyTextIndex() >= 1 && h.getDailyTextIndex() <= 20);
                assertTrue(h.getLoveTextIndex() >= 1 && h.getLoveTextIndex() <= 20);
                for (int i = 0; i < 3; i++) {
                    assertTrue(h.getCompatibleSigns()[i] >= 0 && h.getCompatibleSigns()[i] < 12);
                    assertTrue(h.getIdiomIndexes()[i] >= 0 && h.getIdiomIndexes()[i] < 5);
                }
                assertEquals(4, h.getBarValues().length);
                for (int v : h.getBarValues()) {
                    assertTrue(v >= 0 && v <= 100);
                }
            }
        }
    }

    private static int[] reading(DailyHoroscope h) {
        // Flattens a reading into 12 ints: daily and love index at 0 and 1, three compatible signs
        // from 2, three idiom indexes from 5 and four bars from 8.
        int[] r = new int[12];
        r[0] = h.getDailyTextIndex();
        r[1] = h.getLoveTextIndex();
        System.arraycopy(h.getCompatibleSigns(), 0, r, 2, 3);
        System.arraycopy(h.getIdiomIndexes(), 0, r, 5, 3);
        System.arraycopy(h.getBarValues(), 0, r, 8, 4);
        return r;
    }
}
