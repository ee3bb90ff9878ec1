/*
 * Holds the session id, the API key and the paths of the SDK's files. A SessionReader reads the
 * session file and hands the text to LoadListener, which either takes it or calls createSession to
 * make and store a random UUID; either way readyCallback fires afterwards. The API key and the
 * preferences editor are loaded lazily and cached. Data files live in the no-backup folder.
 */
package io.presage.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The SDK's session, API key and data files.
 */
public final class SessionStore {

    public static final String PREFS = "io.presage.core";
    public static final String API_KEY_PREF = "api_key";
    public static final String DATA_FILE_NAME = "core_data";
    public static final String DATA_BACKUP_FILE_NAME = "core_data_backup";
    public static final String SESSION_FILE_NAME = "core_session";

    public final Context context;
    public String session;
    /**
     * Must be set before a load or createSession runs, since both call it without a null check.
     */
    public ReadyCallback readyCallback;
    public String apiKey;
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public SessionStore(final Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public interface ReadyCallback {
        void onReady();
    }

    /**
     * Takes the session a {@link SessionReader} read; a new one is made if there was none.
     */
    public static final class LoadListener {
        private final SessionStore store;

        public LoadListener(final SessionStore store) {
            this.store = store;
        }

        public void onLoad(final String session) {
            // null comes from a failed read; empty comes from an empty or blank file.
            if (session == null || session.isEmpty()) {
                store.createSession();
            } else {
                store.session = session;
                store.readyCallback.onReady();
            }
        }
    }

    public File getSessionFile() {
        return new File(FileUtils.noBackupDir(context), SESSION_FILE_NAME);
    }

    /**
     * Where older versions kept the session.
     */
    public File getLegacySessionFile() {
        return new File(context.getFilesDir(), SESSION_FILE_NAME);
    }

    public File getDataFile() {
        return new File(FileUtils.noBackupDir(context), DATA_FILE_NAME);
    }

    public File getDataBackupFile() {
        return new File(FileUtils.noBackupDir(context), DATA_BACKUP_FILE_NAME);
    }

    /**
     * Starts a new session, stores it, then calls the ready callback.
     */
    public void createSession() {
        session = UUID.randomUUID().toString();
        // Overwrites any earlier session file.
        try (FileOutputStream out = new FileOutputStream(getSessionFile())) {
            out.write(session.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w("Presage.Core", "Session not stored", e);
        }
        // Called even when storing failed, so the SDK still goes on with the session held in
        // memory.
        readyCallback.onReady();
    }

    /**
     * @return the stored API key, or null
     */
    public String getApiKey() {
        if (apiKey == null) {
            // A missing key stays null and is looked up again on the next call.
            apiKey = prefs.getString(API_KEY_PREF, null);
        }
        return apiKey;
    }

    /**
     * @return the preferences' editor, the same one on every call until it is applied
     */
    public SharedPreferences.Editor getEditor() {
        if (editor == null) {
            // Created on first use and then cached in the field.
            editor = prefs.edit();
        }
        return editor;
    }

    /**
     * Removes the stored data files.
     */
    public void clearData() {
        // Both deletions are attempted, and missing files are ignored.
        FileUtils.delete(getDataFile());
        FileUtils.delete(getDataBackupFile());
    }
}
