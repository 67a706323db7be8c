/*
 * Lookup tables for the twelve zodiac signs, all indexed from 0 for Aries to 11 for Pisces.
 * Elements and planet rulers are arrays, English names come from a switch, and icon resources and
 * localized names are returned as new lists built in the same order. Callers that combine these
 * tables must use the same index for each of them.
 */
package tools;

import android.content.Context;

import java.util.ArrayList;

import love.compatibility.zodiac.sign.R;

/**
 * Zodiac sign names, elements, planet rulers and icons by sign index.
 */
public class ZodiacSigns {
    /**
     * Elements cycle Fire, Earth, Air, Water every four signs, so index 4, Leo, gives Fire again.
     */
    public static String[] signElements = {"Fire","Earth","Air","Water","Fire","Earth","Air","Water","Fire","Earth","Air","Water",}; //12 elements, one per sign
    /**
     * Index i gives the ruler of the sign that getSignName(i) names; e.g. 7 gives Pluto for
     * Scorpio.
     */
    public static String[] planetRulers = {"Mars","Venus","Mercury","Moon","Sun","Mercury","Venus","Pluto","Jupiter","Saturn","Uranus","Neptune",}; //12 elements, one per sign
    public static String getSignName(int signId)
    {
        // Any id outside 0 to 11 returns "none".
        String retVal = "none";
        switch (signId)
        {
            case 0: retVal = "Aries"; break;
            case 1: retVal = "Taurus"; break;
            case 2: retVal = "Gemini"; break;
            case 3: retVal = "Cancer"; break;
            case 4: retVal = "Leo"; break;
            case 5: retVal = "Virgo"; break;
            case 6: retVal = "Libra"; break;
            case 7: retVal = "Scorpio"; break;
            case 8: retVal = "Sagittarius"; break;
            case 9: retVal = "Capricorn"; break;
            case 10: retVal = "Aquarius"; break;
            case 11: retVal = "Pisces"; break;
        }
        return retVal;
    }

    /**
     * Builds a new list on each call, so a caller may change it without affecting other callers;
     * the order matches getSignName.
     */
    public static ArrayList<Integer> getSignIcons (){
        ArrayList<Integer> list = new ArrayList<Integer>();
        list.add(R.drawable.hhd_sign_aries);
        list.add(R.drawable.hhd_sign_taurus);
        list.add(R.drawable.hhd_sign_gemini);
        list.add(R.drawable.hhd_sign_cancer);
        list.add(R.drawable.hhd_sign_leo);
        list.add(R.drawable.hhd_sign_virgo);
        list.add(R.drawable.hhd_sign_libra);
        list.add(R.drawable.hhd_sign_scorpio);
        list.add(R.drawable.hhd_sign_sagittarius);
        list.add(R.drawable.hhd_sign_capricorn);
        list.add(R.drawable.hhd_sign_aquarius);
        list.add(R.drawable.hhd_sign_pisces);
        return list;
    }


    /**
     * Names come from string resources, so they follow the device locale, while getSignName always
     * returns English.
     */
    public static ArrayList<String> getSignNames (Context context){
        ArrayList<String> list = new ArrayList<String>();
        list.add(context.getString(R.string.zodiacsign0));
        list.add(context.getString(R.string.zodiacsign1));
        list.add(context.getString(R.string.zodiacsign2));
        list.add(context.getString(R.string.zodiacsign3));
        list.add(context.getString(R.string.zodiacsign4));
        list.add(context.getString(R.string.zodiacsign5));
        list.add(context.getString(R.string.zodiacsign6));
        list.add(context.getString(R.string.zodiacsign7));
        list.add(context.getString(R.string.zodiacsign8));
        list.add(context.getString(R.string.zodiacsign9));
        list.add(context.getString(R.string.zodiacsign10));
        list.add(context.getString(R.string.zodiacsign11));
        return list;
    }

}
