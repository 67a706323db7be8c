package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.Daily;
import com.MoreApps;
import com.SignsCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import love.compatibility.zodiac.sign.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Remote texts and more-apps data from the stand-in server (stubs/www). */
@RunWith(RobolectricTestRunner.class)
public class RemoteDataTest {

    /**
     * Runs once for the class; a second start elsewhere in the JVM returns at once, because the
     * server records its start in a system property.
     */
    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /**
     * Polls up to 750 times with 20 ms sleeps (about 15 s plus idle time). Each round runs pending
     * main-looper tasks, so callbacks that background fetches post can complete. The final assert
     * fails the test on timeout.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The fields are static and outlive each test, so nulling them forces a fresh fetch and makes
     * lookups fall back.
     */
    static void clearSources() {
        RemoteSourceLoader.sourceOne = RemoteSourceLoader.sourceTwo = RemoteSourceLoader.sourceThree = null;
    }

    /**
     * The tests expect true while any source is missing. The wait then needs all three sources,
     * not just the first.
     */
    static void fetchEnglish() throws InterruptedException {
        clearSources();
        assertTrue(RemoteSourceLoader.fetchMissingSources("en"));
        waitFor(() -> RemoteSourceLoader.getSource(1) != null && RemoteSourceLoader.getSource(2) != null
                && RemoteSourceLoader.getSource(3) != null);
    }

    /**
     * Collects text depth-first from every TextView, including subclasses such as buttons, into
     * out, and returns that same list.
     */
    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void fetchesSourcesAndLooksUpMessages() throws InterruptedException {
        clearSources();
        // With no source loaded, the lookup gives the fallback.
        assertEquals("fallback", RemoteSourceLoader.lookupMessage(1, 1, "fallback"));
        fetchEnglish();
        assertEquals("A calm day for steady work.", RemoteSourceLoader.lookupMessage(1, 1, "fallback"));
        assertEquals("Tonight is made for tenderness.", RemoteSourceLoader.lookupMessage(2, 20, "fallback"));
        // The same text is expected in SignsCompat below for signId 4 and partner 0.
        assertEquals("Aries and Leo: a lively match full of energy.", RemoteSourceLoader.lookupMessage(3, 10004, "fallback"));
        // An index that source 2 does not serve gives the fallback.
        assertEquals("fallback", RemoteSourceLoader.lookupMessage(2, 21, "fallback"));
        // Once all three sources are loaded, there is nothing left to fetch.
        assertEquals(false, RemoteSourceLoader.fetchMissingSources("en"));
        // Clearing one source affects only its own lookups.
        RemoteSourceLoader.sourceTwo = null;
        assertEquals("fallback", RemoteSourceLoader.lookupMessage(2, 20, "fallback"));
        // a source that is an object, not an array of messages
        RemoteSourceLoader.sourceThree = "{\"message\": \"not a list\"}";
        assertEquals("fallback", RemoteSourceLoader.lookupMessage(3, 10004, "fallback"));
    }

    @Test
    public void dailyAndSignsCompatShowServedTexts() throws InterruptedException {
        fetchEnglish();
        Daily daily = Robolectric.buildActivity(Daily.class, new Intent().putExtra("signId", 3)).setup().get();
        // Builds the same sign for today's day of year, so its indexes match those the activity
        // picked.
        DailyHoroscope today = new DailyHoroscope(3, Calendar.getInstance().get(Calendar.DAY_OF_YEAR), null);
        List<String> shown = texts(daily.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.contains(RemoteSourceLoader.lookupMessage(1, today.getDailyTextIndex(), "fallback")));
        assertTrue(shown.contains(RemoteSourceLoader.lookupMessage(2, today.getLoveTextIndex(), "fallback")));

        SignsCompat compat = Robolectric.buildActivity(SignsCompat.class,
                new Intent().putExtra("signId", 4).putExtra("signPartner", 0)).setup().get();
        assertEquals("Aries and Leo: a lively match full of energy.",
                ((TextView) compat.findViewById(R.id.tvbody)).getText().toString());
    }

    @Test
    public void cachesMoreAppsAndListsThemWithIcons() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        new MoreAppsStore(app).startFetch();
        // startFetch is asynchronous; the first cached title key in default preferences shows that
        // the data was stored.
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(app).contains("moreappstitle0"));
        // A fresh store reads the cache from preferences, so this checks persisted data rather
        // than the first store's memory.
        MoreAppsStore store = new MoreAppsStore(app);
        assertTrue(store.hasCachedData());
        assertEquals("Chinese Zodiac", store.getTitle(5));
        assertEquals("https://apps-publisher.example/apps/chinesezodiac", store.getUri(5));

        MoreApps moreApps = Robolectric.buildActivity(MoreApps.class).setup().get();
        ListView list = moreApps.findViewById(R.id.listView);
        // The adapter is filled asynchronously; six items are expected. Only the first five are
        // checked for 32-pixel icons.
        waitFor(() -> list.getAdapter().getCount() == 6);
        for (int i = 0; i < 5; i++) {
            MoreApps.AppItem item = (MoreApps.AppItem) list.getAdapter().getItem(i);
            assertEquals(store.getTitle(i), item.title);
            assertEquals(32, ((BitmapDrawable) item.icon).getBitmap().getWidth());
        }
        assertEquals("Moon Calendar", ((MoreApps.AppItem) list.getAdapter().getItem(0)).title);
    }

    @Test
    public void frenchFetchesFrenchFiles() throws InterruptedException {
        // Without clearing, sources left by other tests would satisfy the wait below at once.
        clearSources();
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The click view is passed as null. The wait below needs both the three sources and the
        // more-apps cache.
        new FrenchLanguageListener(new Dialog(activity), activity, PreferenceManager.getDefaultSharedPreferences(app)).onClick(null);
        waitFor(() -> RemoteSourceLoader.getSource(1) != null && RemoteSourceLoader.getSource(2) != null
                && RemoteSourceLoader.getSource(3) != null
                && PreferenceManager.getDefaultSharedPreferences(app).contains("moreappstitle0"));
        assertEquals("Une journée calme pour bien travailler.", RemoteSourceLoader.lookupMessage(1, 1, "fallback"));
        assertEquals("Ce soir est fait pour la tendresse.", RemoteSourceLoader.lookupMessage(2, 20, "fallback"));
        assertEquals("Bélier et Lion: un duo plein d'énergie.", RemoteSourceLoader.lookupMessage(3, 10004, "fallback"));
        assertEquals("Calendrier lunaire", new MoreAppsStore(app).getTitle(0));
    }
}
