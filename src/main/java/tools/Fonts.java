/*
 * Creates six typefaces from system font families by name and stores them in static fields. Each
 * new Fonts object overwrites the shared values, and the context argument is not used.
 */
package tools;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's typefaces, taken from the platform's own font families.
 */
public class Fonts {
    /**
     * All six fields stay null until a Fonts object has been constructed.
     */
    public static Typeface labelTypeface;
    public static Typeface typeface;
    public static Typeface titleFont;
    public static Typeface mainTypeface;
    public static Typeface astroTypeface;
    public static Typeface metaTypeface;

    public Fonts(Context context) {
        labelTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        typeface = Typeface.create("sans-serif", Typeface.BOLD);
        titleFont = Typeface.create("serif", Typeface.BOLD);
        mainTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
        astroTypeface = Typeface.create("serif", Typeface.ITALIC);
        metaTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    }
}
