package tools;

import android.content.SharedPreferences;

import java.util.Random;

/**
 * One sign's reading for one day of the year, drawn from a generator seeded with both, so the same
 * sign and day always give the same reading. prefs is not read.
 */
public class DailyHoroscope {
    private final int dailyTextIndex;
    private final int loveTextIndex;
    private final int[] compatibleSigns = new int[3];
    private final int[] idiomIndexes = new int[3];
    private final int[] barValues = new int[4];

    public DailyHoroscope(int signId, int dayOfYear, SharedPreferences prefs) {
        Random random = new Random(signId * 1000L + dayOfYear);
        // message codes 1..20 of remote sources 1 and 2
        dailyTextIndex = 1 + random.nextInt(20);
        loveTextIndex = 1 + random.nextInt(20);
        for (int i = 0; i < 3; i++) {
            compatibleSigns[i] = random.nextInt(12);
            // strings idiom1_0 to idiom3_4
            idiomIndexes[i] = random.nextInt(5);
        }
        for (int i = 0; i < 4; i++) {
            barValues[i] = random.nextInt(101);
        }
    }

    public int getDailyTextIndex() {
        return dailyTextIndex;
    }

    public int getLoveTextIndex() {
        return loveTextIndex;
    }

    public int[] getCompatibleSigns() {
        return compatibleSigns;
    }

    public int[] getIdiomIndexes() {
        return idiomIndexes;
    }

    public int[] getBarValues() {
        return barValues;
    }
}
