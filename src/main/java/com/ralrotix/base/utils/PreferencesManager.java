/*
 * Wraps one named private SharedPreferences file. Factory methods pick one of three file names;
 * reads go straight to the file, while writes collect in one lazily created editor until commit or
 * commitImmediate ends the batch. Each factory call returns a new wrapper with its own editor, so
 * puts on one instance are not written by another's commit.
 */
package com.ralrotix.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A SharedPreferences file with a pending editor: put* collect changes, commit() applies them in
 * the background and commitImmediate() writes them before returning.
 */
public class PreferencesManager {
    public static final String DEFAULT = "sdh_default";
    public static final String ACCOUNT_PRIVATE = "sdh_account_private";
    public static final String DIALOG = "sdh_dialog";
    private final SharedPreferences preferences;
    /**
     * The pending editor is null between batches. Every put shares it, so chained puts land in one
     * write.
     */
    private SharedPreferences.Editor editor;

    public PreferencesManager(Context context, String name) {
        // The application context keeps no Activity alive, and private mode limits the file to
        // this app.
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PreferencesManager getDefaultSharedPreference(Context context) {
        return new PreferencesManager(context, DEFAULT);
    }

    /** The logged-in account's own values (access_token, gender_system, ...). */
    public static PreferencesManager getAccountPrivatePreference(Context context) {
        return new PreferencesManager(context, ACCOUNT_PRIVATE);
    }

    /** When dialogs were last shown. */
    public static PreferencesManager getDialogPreference(Context context) {
        return new PreferencesManager(context, DIALOG);
    }

    private SharedPreferences.Editor edit() {
        // Created on the first change after a commit, so each batch gets a fresh editor.
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    public String getString(String key, String def) {
        // Reads see only committed values, not puts still pending in the editor.
        return preferences.getString(key, def);
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return preferences.getLong(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public PreferencesManager putString(String key, String value) {
        edit().putString(key, value);
        return this;
    }

    public PreferencesManager putInt(String key, int value) {
        edit().putInt(key, value);
        return this;
    }

    public PreferencesManager putLong(String key, long value) {
        edit().putLong(key, value);
        return this;
    }

    public PreferencesManager putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
        return this;
    }

    public PreferencesManager remove(String key) {
        edit().remove(key);
        return this;
    }

    /** Empties the file at once. */
    public PreferencesManager clear() {
        // Uses its own editor, not the pending one, so pending puts are kept and land on the
        // emptied file when committed.
        preferences.edit().clear().apply();
        return this;
    }

    public void commit() {
        if (editor != null) {
            // apply updates memory at once and writes to disk in the background. Dropping the
            // editor makes the next put start a new batch.
            editor.apply();
            editor = null;
        }
    }

    public boolean commitImmediate() {
        if (editor == null) {
            // With nothing pending, this counts as success.
            return true;
        }
        // commit blocks until the disk write finishes and reports whether it succeeded.
        boolean ok = editor.commit();
        // The editor is dropped even on failure, so failed changes are not retried by a later
        // commit.
        editor = null;
        return ok;
    }
}
