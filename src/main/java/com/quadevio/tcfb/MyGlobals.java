package com.quadevio.tcfb;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Int values kept in a private SharedPreferences file: the use counter and the due-ad flag.
 */
public class MyGlobals
{
    public static int getIntFromPref(Context context, String prefName, String key) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void setIntInPref(Context context, String prefName, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /** Adds one to the stored value and returns the new value. */
    public static int increaseIntPref(Context context, String prefName, String key) {
        int value = getIntFromPref(context, prefName, key) + 1;
        setIntInPref(context, prefName, key, value);
        return value;
    }
}
