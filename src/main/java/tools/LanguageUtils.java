/*
 * Keeps the app's language choice: a fixed list of five two-letter codes, a check of a code
 * against that list, a fallback from the device language to English, and the mapping of the saved
 * "languagelocale" preference to a Locale. showLanguageDialog builds a picker with five rows, and
 * each row's listener passes one code to applyLanguage. applyLanguage saves that code, starts the
 * remote and more-apps fetches for it, switches the resources' locale and restarts the app at
 * Splash, in that order, on the caller's thread.
 */
package tools;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ActBaseDrawer;
import com.Splash;

import java.util.Locale;

import love.compatibility.zodiac.sign.R;

/**
 * Language / locale helpers: validation, locale selection, app-wide
 * configuration updates, and the language picker dialog.
 */
public class LanguageUtils {

    /**
     * Codes the app can show; isSupportedLanguage and getCurrentLanguage check against this list.
     */
    public static final String[] SUPPORTED_LANGUAGES = {"en", "fr", "es", "de", "it"};

    /**
     * Compares only the first two chars of language with each entry, so "en-US" matches "en". A
     * string shorter than two chars throws StringIndexOutOfBoundsException, and null throws
     * NullPointerException. Example: "de" matches the fourth entry and returns true, while "pt"
     * runs through all five and returns false.
     */
    public static Boolean isSupportedLanguage(String language) {
        for (int idx = 0; idx < SUPPORTED_LANGUAGES.length; idx++) {
            if (language.charAt(0) == SUPPORTED_LANGUAGES[idx].charAt(0) &&
                    language.charAt(1) == SUPPORTED_LANGUAGES[idx].charAt(1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the device's default language when it is in the list, else "en". For example, a
     * device set to Portuguese gets "en".
     */
    public static String getCurrentLanguage() {
        String systemLang = getSystemLanguage();
        if (!isSupportedLanguage(systemLang)) {
            systemLang = "en";
        }
        return systemLang;
    }

    /**
     * Reads the saved code, falling back to getCurrentLanguage when none is stored, and maps it by
     * substring test in the order en, fr, es, de, it, so the first hit wins. A code matching none
     * keeps the device's default Locale. Spanish is the only one built with a country, "ES".
     */
    public static Locale getSavedLocale(SharedPreferences prefs) {
        String language = prefs.getString("languagelocale", getCurrentLanguage());
        Locale loc = Locale.getDefault();
        if (language.contains("en")) {
            loc = Locale.ENGLISH;
        } else if (language.contains("fr")) {
            loc = Locale.FRENCH;
        } else if (language.contains("es")) {
            loc = new Locale("es", "ES");
        } else if (language.contains("de")) {
            loc = Locale.GERMAN;
        } else if (language.contains("it")) {
            loc = Locale.ITALIAN;
        }
        return loc;
    }

    /**
     * Builds and shows the language picker from dialog_languages. Each lookup below is cast and
     * used without a null check, so the layout must contain every id used. All five rows get the
     * same title text size, the same flag size and a listener holding this dialog, the context and
     * prefs.
     */
    public static void showLanguageDialog(final Context context, final SharedPreferences prefs) {
        final Dialog dialog = new Dialog(context, R.style.popUp);
        dialog.setContentView(R.layout.dialog_languages);
        // A transparent window background means only the layout's own views draw, with no window
        // colour behind them.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // The dialog width scales with the screen size class's font scale. For example, a screenWidth of
        // 1000 and a scale of 0.8 gives 800.
        LinearLayout wrapper = (LinearLayout) dialog.findViewById(R.id.lllanguages);
        int width = (int) (ActBaseDrawer.screenWidth * TextSizes.getFontScale(ActBaseDrawer.displayType));
        ViewGroup.LayoutParams params = wrapper.getLayoutParams();
        params.width = width;
        wrapper.setLayoutParams(params);

        // The flags are square. For example, a screenWidth of 1000 gives 120 by 120.
        int flagSize = (int) (ActBaseDrawer.screenWidth * 0.12f);

        // German
        LinearLayout germanLayout = (LinearLayout) dialog.findViewById(R.id.lllanguage1);
        // Rows are numbered in picker order: German, English, Spanish, French, Italian. This
        // differs from the order of SUPPORTED_LANGUAGES. Adding a language takes a row here, a
        // listener class and an entry in that array.
        germanLayout.setOnClickListener(new GermanLanguageListener(dialog, context, prefs));
        TextView germanText = (TextView) dialog.findViewById(R.id.tvlanguage1);
        germanText.setTextSize(TextSizes.getTitleSize(ActBaseDrawer.displayType));
        ImageView germanFlag = (ImageView) dialog.findViewById(R.id.ivlanguage1);
        germanFlag.getLayoutParams().width = flagSize;
        germanFlag.getLayoutParams().height = flagSize;

        // English
        LinearLayout englishLayout = (LinearLayout) dialog.findViewById(R.id.lllanguage2);
        englishLayout.setOnClickListener(new EnglishLanguageListener(dialog, context, prefs));
        TextView englishText = (TextView) dialog.findViewById(R.id.tvlanguage2);
        englishText.setTextSize(TextSizes.getTitleSize(ActBaseDrawer.displayType));
        ImageView englishFlag = (ImageView) dialog.findViewById(R.id.ivlanguage2);
        englishFlag.getLayoutParams().width = flagSize;
        englishFlag.getLayoutParams().height = flagSize;

        // Spanish
        LinearLayout spanishLayout = (LinearLayout) dialog.findViewById(R.id.lllanguage3);
        spanishLayout.setOnClickListener(new SpanishLanguageListener(dialog, context, prefs));
        TextView spanishText = (TextView) dialog.findViewById(R.id.tvlanguage3);
        spanishText.setTextSize(TextSizes.getTitleSize(ActBaseDrawer.displayType));
        ImageView spanishFlag = (ImageView) dialog.findViewById(R.id.ivlanguage3);
        spanishFlag.getLayoutParams().width = flagSize;
        spanishFlag.getLayoutParams().height = flagSize;

        // French
        LinearLayout frenchLayout = (LinearLayout) dialog.findViewById(R.id.lllanguage4);
        frenchLayout.setOnClickListener(new FrenchLanguageListener(dialog, context, prefs));
        TextView frenchText = (TextView) dialog.findViewById(R.id.tvlanguage4);
        frenchText.setTextSize(TextSizes.getTitleSize(ActBaseDrawer.displayType));
        ImageView frenchFlag = (ImageView) dialog.findViewById(R.id.ivlanguage4);
        frenchFlag.getLayoutParams().width = flagSize;
        frenchFlag.getLayoutParams().height = flagSize;

        // Italian
        LinearLayout italianLayout = (LinearLayout) dialog.findViewById(R.id.lllanguage5);
        italianLayout.setOnClickListener(new ItalianLanguageListener(dialog, context, prefs));
        TextView italianText = (TextView) dialog.findViewById(R.id.tvlanguage5);
        italianText.setTextSize(TextSizes.getTitleSize(ActBaseDrawer.displayType));
        ImageView italianFlag = (ImageView) dialog.findViewById(R.id.ivlanguage5);
        italianFlag.getLayoutParams().width = flagSize;
        italianFlag.getLayoutParams().height = flagSize;

        dialog.show();
    }

    /**
     * Replaces the locale on the Configuration of the context's Resources and pushes it back with
     * updateConfiguration. The code is lowercased first, so "FR" and "fr" give the same Locale.
     */
    public static void setAppLocale(Context context, String locale) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.locale = new Locale(locale.toLowerCase());
        resources.updateConfiguration(conf, dm);
    }

    /**
     * Reads the JVM default Locale, which is the device language unless something has replaced the
     * default.
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The code is saved before MoreAppsStore is built because that store's constructor reads
     * "languagelocale" to choose its fetch path. The restart comes after setAppLocale, so Splash
     * starts with the new locale already set.
     */
    static void applyLanguage(Context context, SharedPreferences preferences, String locale) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("languagelocale", locale);
        editor.commit();

        // MoreAppsStore.startFetch runs its download on a new thread, so this method returns
        // without waiting for it.
        RemoteSourceLoader.fetchAll(locale);
        new MoreAppsStore(context).startFetch();

        setAppLocale(context, locale);
        Intent intent = new Intent(context, Splash.class);
        // If a Splash instance is already in the task, the activities above it are closed;
        // otherwise a new Splash starts on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        // The toast text is looked up after setAppLocale, on the same resources, so it comes from
        // the newly chosen language's strings.
        Toast.makeText(context, context.getString(R.string.languageupdated), Toast.LENGTH_SHORT).show();
    }
}
