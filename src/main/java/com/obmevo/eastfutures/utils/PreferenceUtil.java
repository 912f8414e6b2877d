/*
 * Reads and writes string values in the private "user" SharedPreferences file through one shared
 * instance, keying each value by its PrefKey's enum name, so USERNAME is stored under "USERNAME".
 */
package com.obmevo.eastfutures.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmevo.eastfutures.base.MyApplication;

/** The user's name and login state, kept in the app's SharedPreferences. */
public class PreferenceUtil {

    public enum PrefKey { USERNAME, LOGINSTATE }

    private static final PreferenceUtil INSTANCE = new PreferenceUtil();

    public static PreferenceUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The preferences are looked up on every call, so every method needs MyApplication's context
     * to be available.
     */
    private SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public String getString(PrefKey key, String defaultValue) {
        return prefs().getString(key.name(), defaultValue);
    }

    public void putString(PrefKey key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getString right after sees the new value.
        prefs().edit().putString(key.name(), value).apply();
    }
}
