/*
 * Every call reopens the preferences file by name from the given context and writes with apply.
 * The values it sees and writes are therefore the same ones SettingsStore sees. getList and
 * putList round-trip a string list through Gson as a JSON array.
 */
package cn.obterel.scard.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Static access to the same preferences file as SettingsStore; lists are kept as JSON text.
 */
public class PreferenceUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SettingsStore.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int get(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putList(Context context, String key, List<String> list) {
        // A null list is stored as the text "null", and getList reads that back as an empty list.
        prefs(context).edit().putString(key, new Gson().toJson(list)).apply();
    }

    /** Never null; empty when nothing was stored. */
    public static List<String> getList(Context context, String key) {
        // With nothing stored, the text is null and Gson returns null. A stored value that is not
        // a JSON string array makes fromJson throw. The anonymous TypeToken subclass keeps the
        // element type, so Gson builds an ArrayList<String>.
        List<String> list = new Gson().fromJson(prefs(context).getString(key, null),
                new TypeToken<ArrayList<String>>() {
                }.getType());
        return list == null ? new ArrayList<String>() : list;
    }
}
