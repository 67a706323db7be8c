/*
 * Caches six slots of promoted-app data, each an icon id, title, link and font name, in the
 * default SharedPreferences under keys like "moreappsicon0", and reads them back with fallbacks.
 * startFetch hands the instance to a MoreAppsFetcher thread, which fills the slot fields from
 * fetchJson and calls saveToPrefs. The getters read only the preferences, never the fields, so
 * they see new data only after that save. Throughout, "none" marks a missing value, and any stored
 * value containing it counts as missing.
 */
package tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import love.compatibility.zodiac.sign.R;

import org.json.JSONObject;

import com.AdConfig;

public class MoreAppsStore {

    /**
     * Editor created once in the constructor and reused by every saveToPrefs call.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    // Placeholder strings used when no cached value is available
    String app0Icon = "none", app0Title = "none", app0Uri = "none", app0Font = "none";
    String app1Icon = "none", app1Title = "none", app1Uri = "none", app1Font = "none";
    String app2Icon = "none", app2Title = "none", app2Uri = "none", app2Font = "none";
    String app3Icon = "none", app3Title = "none", app3Uri = "none", app3Font = "none";
    String app4Icon = "none", app4Title = "none", app4Uri = "none", app4Font = "none";
    String app5Icon = "none", app5Title = "none", app5Uri = "none", app5Font = "none";

    /**
     * Language and app key are fixed at construction and form the fetch path in fetchJson.
     */
    String language;
    String appKey;

    /**
     * Static, so each new instance replaces it for all callers. The static icon helpers use it for
     * their resources, so a constructor must have run before they are called.
     */
    static Context appContext;

    /**
     * The language is read once here, so a later language change needs a new instance for
     * fetchJson to use it, as applyLanguage does.
     */
    public MoreAppsStore(Context inputContext) {
        appContext = inputContext;
        prefs = PreferenceManager.getDefaultSharedPreferences(inputContext);
        prefsEditor = prefs.edit();
        appKey = inputContext.getResources().getString(R.string.appkey);
        language = prefs.getString("languagelocale", LanguageUtils.getCurrentLanguage());
    }

    /**
     * Blocks on network I/O. Data that cannot be decoded as an image throws IOException.
     */
    public static Drawable downloadIcon(String idIcon) throws IOException {
        // Both the connection and the decode block the calling thread until the response is read.
        String url = buildIconUrl(idIcon);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.connect();
        InputStream inputStream = connection.getInputStream();
        Bitmap img = BitmapFactory.decodeStream(inputStream);
        inputStream.close();
        connection.disconnect();
        // decodeStream returns null for bytes it cannot decode. Turning that into IOException lets
        // getIconDrawable handle it like a network failure.
        if (img == null) {
            throw new IOException("Not an image: " + url);
        }
        return new BitmapDrawable(appContext.getResources(), img);
    }

    /**
     * Any exception from the download, including undecodable data, is logged and replaced by the
     * bundled icon_all drawable.
     */
    public static Drawable getIconDrawable(String idIcon) {
        Drawable d = null;
        try {
            d = downloadIcon(idIcon);
        } catch (Exception e) {
            Log.i(AdConfig.TAG, "MoreAppsStore.getIconDrawable() error: " + e);
            d = appContext.getResources().getDrawable(R.drawable.icon_all);
        }
        return d;
    }

    /**
     * The id is inserted as is, without escaping, between a fixed prefix and ".png". For example,
     * id "abc" gives the prefix followed by "abc.png".
     */
    public static String buildIconUrl(String idIcon) {
        return "https://apps-publisher.example/ads/_icons/" + idIcon + ".png";
    }

    /**
     * Builds the path from appKey, then language, then appKey again plus ".txt". It reads the body
     * line by line into one string, dropping the line breaks, and parses that as a JSON object.
     * Any failure prints the error and returns null: an error status makes getInputStream throw,
     * and a body that is not a JSON object makes the parse throw.
     */
    final JSONObject fetchJson() {
        try {
            StringBuilder sb = new StringBuilder();
            URL url = new URL("https://apps-publisher.example/ads/" + appKey + "/" + language + "/" + appKey + ".txt");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept", "application/json");
            BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())));
            String line;
            while ((line = br.readLine()) != null)
                sb.append(line);
            br.close();
            return new JSONObject(sb.toString());
        } catch (Exception e) {
            System.out.println("Error:" + e);
            return null;
        }
    }

    /**
     * A missing key, or a stored font containing "none", maps to "astro". Otherwise the stored
     * name is returned as is, read a second time.
     */
    public String getFont(int appIdx) {
        if (prefs.getString("moreappsfont" + appIdx, "none").contains("none")) {
            return "astro";
        } else {
            return prefs.getString("moreappsfont" + appIdx, "none");
        }
    }

    /**
     * Each call starts a new thread. Overlapping calls write the same fields and keys, and the
     * last saveToPrefs to finish decides what is stored.
     */
    public void startFetch() {
        new Thread(new MoreAppsFetcher(this)).start();
    }

    /**
     * Only a name containing "meta" yields metaTypeface, and "astro" is tested first. For example,
     * "metaBold" gives meta, while "serif" or the "astro" default gives astro.
     */
    public Typeface getTypeface(int appIdx) {
        Typeface font = Fonts.astroTypeface;
        if (getFont(appIdx).contains("astro")) {
            font = Fonts.astroTypeface;
        } else if (getFont(appIdx).contains("meta")) {
            font = Fonts.metaTypeface;
        } else {
            font = Fonts.astroTypeface;
        }
        return font;
    }

    /**
     * Checks slot 0 only: it returns true when its icon, title, uri and font are all stored and
     * none contains "none". Slots 1–5 still rely on their own per-getter fallbacks.
     */
    public Boolean hasCachedData() {
        if (prefs.getString("moreappsicon0", "none").contains("none")) {
            return false;
        } else if (prefs.getString("moreappstitle0", "none").contains("none")) {
            return false;
        } else if (prefs.getString("moreappsuri0", "none").contains("none")) {
            return false;
        } else if (prefs.getString("moreappsfont0", "none").contains("none")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A missing id gives icon_all without any network use. A stored id is downloaded through
     * getIconDrawable on every call, blocking the caller.
     */
    public Drawable getIcon(int appIdx) {
        String icon = prefs.getString("moreappsicon" + appIdx, "none");
        Drawable iconDraw = null;
        if (icon.contains("none")) {
            iconDraw = appContext.getResources().getDrawable(R.drawable.icon_all);
        } else {
            iconDraw = getIconDrawable(icon);
        }
        return iconDraw;
    }

    /**
     * Writes all 24 keys from the fields and commits synchronously. A slot the fetch never filled
     * is stored as "none" and reads back as missing.
     */
    public void saveToPrefs() {
        prefsEditor.putString("moreappsicon0", app0Icon);
        prefsEditor.putString("moreappstitle0", app0Title);
        prefsEditor.putString("moreappsuri0", app0Uri);
        prefsEditor.putString("moreappsfont0", app0Font);

        prefsEditor.putString("moreappsicon1", app1Icon);
        prefsEditor.putString("moreappstitle1", app1Title);
        prefsEditor.putString("moreappsuri1", app1Uri);
        prefsEditor.putString("moreappsfont1", app1Font);

        prefsEditor.putString("moreappsicon2", app2Icon);
        prefsEditor.putString("moreappstitle2", app2Title);
        prefsEditor.putString("moreappsuri2", app2Uri);
        prefsEditor.putString("moreappsfont2", app2Font);

        prefsEditor.putString("moreappsicon3", app3Icon);
        prefsEditor.putString("moreappstitle3", app3Title);
        prefsEditor.putString("moreappsuri3", app3Uri);
        prefsEditor.putString("moreappsfont3", app3Font);

        prefsEditor.putString("moreappsicon4", app4Icon);
        prefsEditor.putString("moreappstitle4", app4Title);
        prefsEditor.putString("moreappsuri4", app4Uri);
        prefsEditor.putString("moreappsfont4", app4Font);

        prefsEditor.putString("moreappsicon5", app5Icon);
        prefsEditor.putString("moreappstitle5", app5Title);
        prefsEditor.putString("moreappsuri5", app5Uri);
        prefsEditor.putString("moreappsfont5", app5Font);
        prefsEditor.commit();
    }

    /**
     * A missing title falls back to the navdrawmore string.
     */
    public String getTitle(int appIdx) {
        String title = prefs.getString("moreappstitle" + appIdx, "none");
        if (title.contains("none")) {
            title = appContext.getString(R.string.navdrawmore);
        }
        return title;
    }

    /**
     * A missing link falls back to the redappzhomepage string. When a link is present, its key is
     * read twice.
     */
    public String getUri(int appIdx) {
        if (prefs.getString("moreappsuri" + appIdx, "none").contains("none")) {
            return appContext.getString(R.string.redappzhomepage);
        } else {
            return prefs.getString("moreappsuri" + appIdx, "none");
        }
    }
}
