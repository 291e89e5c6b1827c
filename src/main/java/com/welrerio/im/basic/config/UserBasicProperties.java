/*
 * Base for per-user settings, where each subclass gets a private SharedPreferences file named by
 * its prefix, an underscore and the user ID. It provides typed put and get helpers whose
 * one-argument getters default to an empty string, 0, 0F or false. Version and max-sequence writes
 * only ever raise the stored value. A static clear deletes a user's store files from the app's
 * shared_prefs directory, and every write goes through apply(), so it reaches disk asynchronously.
 */
package com.welrerio.im.basic.config;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.core.content.ContextCompat;

import com.welrerio.im.basic.Log;

import java.io.File;

public abstract class UserBasicProperties {
	private static final String TAG = "UserBasicProperties";

	private static final String KEY_IM_VERSION = "IM_VERSION";

	private static final String KEY_USER_MAX_SEQUENCE = "user_max_sequence";
	protected static final String KEY_USER_MAX_SEQUENCE_TIME = "user_max_sequence_time";

	protected SharedPreferences preferences;

	public UserBasicProperties(Context context, String userId) {
		// Calls the abstract prefix method during construction; for example, prefix IM_USER with
		// user ID 42 opens the store IM_USER_42.
		preferences = context.getSharedPreferences(getSharedPreferencesNamePrefix() + "_" + userId, Context.MODE_PRIVATE);
	}

	public abstract String getSharedPreferencesNamePrefix();


	public void setImVersion(int version){
		int preVersion = getImVersion();
		// Only raises the stored version: with 3 stored, passing 2 is ignored and passing 5 stores
		// 5; the default of 0 lets any first positive version through.
		if (preVersion < version) {
			Log.i(TAG, "setImVersion new: " + version + ", old: " + preVersion);
			preferences.edit().putInt(KEY_IM_VERSION, version).apply();
		}
	}


	public int getImVersion(){
		return preferences.getInt(KEY_IM_VERSION, 0);
	}


 	/**
 	 * Deletes every store file under shared_prefs whose name ends with "_" + userId; an empty userId matches
 	 * all of them. Errors are logged, never thrown.
 	 */
 	public static void clear(Context context, String userId) {
		try {
			Log.i(TAG, "clear");
			String dataPath = ContextCompat.getDataDir(context) + File.separator + "shared_prefs";
			File dataFile = new File(dataPath);
			if (dataFile.exists()) {
				// The filter matches the .xml store and its .xml.bak backup: userId 7 matches
				// IM_USER_7.xml but not IM_USER_17.xml, and a null userId throws inside the try
				// and is only logged.
				File[] files = dataFile.listFiles(f -> userId.isEmpty()
						|| f.getName().endsWith("_" + userId + ".xml")
						|| f.getName().endsWith("_" + userId + ".xml.bak"));
				// listFiles returns null when the directory cannot be read.
				if (files != null) {
					for (File f : files) {
						if(! f.delete()) {
							Log.e(TAG, "delete shared preference \"" + f.getPath() + "\" failed!");
						} else {
							Log.i(TAG, "delete shared preference \"" + f.getPath() + "\" succeed!");
						}
					}
				}
			}
		}catch(Exception ex){
			Log.e(TAG, "clear user SharedPreferences failed!", ex);
		}
	}

	/**
	 * Unlike the two-argument form, this leaves the stored sequence time untouched.
	 */
	public final void saveMaxSequence(long maxSequence) {
		long maxSeq = preferences.getLong(KEY_USER_MAX_SEQUENCE, 0);
		if (maxSequence > maxSeq) {
			preferences.edit().putLong(KEY_USER_MAX_SEQUENCE, maxSequence).apply();
		}
	}

	public final long getMaxSequence() {
		return preferences.getLong(KEY_USER_MAX_SEQUENCE, 0);
	}

	/**
	 * Returns 0 until the two-argument saveMaxSequence or a subclass using the protected key
	 * stores a time.
	 */
	public final long getMaxSequenceTime() {
		return preferences.getLong(KEY_USER_MAX_SEQUENCE_TIME, 0);
	}

	public final void saveMaxSequence(long sequence, long sequenceTime) {
		long maxSeq = preferences.getLong(KEY_USER_MAX_SEQUENCE, 0);
		// The sequence and its time are written together only on a strictly greater sequence: with
		// 10 stored, (10, t) is ignored and (11, t) stores both.
		if (sequence > maxSeq) {
			preferences.edit().putLong(KEY_USER_MAX_SEQUENCE, sequence).putLong(KEY_USER_MAX_SEQUENCE_TIME, sequenceTime).apply();
		}
	}

	public final void putString(String key, String value){
		preferences.edit().putString(key, value).apply();
	}

	public final String getString(String key) {
		return getString(key, "");
	}

	public final String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public final void putInt(String key, int value){preferences.edit().putInt(key, value).apply();}

	public final int getInt(String key,int defaultValue){
		return preferences.getInt(key,defaultValue);
	}

	public final int getInt(String key) {
		return getInt(key , 0);
	}

	public final void putFloat(String key, float value) {
		preferences.edit().putFloat(key, value).apply();
	}

	public final float getFloat(String key) {
		return getFloat(key, 0F);
	}

	public final float getFloat(String key, float defaultValue){
		return preferences.getFloat(key,defaultValue);
	}

	public final void putLong(String key, long value) {
		preferences.edit().putLong(key, value).apply();
	}

	public final long getLong(String key) {
		return getLong(key, 0);
	}

	public final long getLong(String key, long defaultValue) {
		return preferences.getLong(key, defaultValue);
	}

	public final void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public final boolean getBoolean(String key) {
		return getBoolean(key,false);
	}

	public final boolean getBoolean(String key, boolean defaultValue) {
		return preferences.getBoolean(key,defaultValue);
	}


	/**
	 * Gives callers the underlying store for keys the typed helpers do not cover.
	 */
	public SharedPreferences getPreferences() {
		return preferences;
	}
}
