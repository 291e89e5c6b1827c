/*
 * Per-user IM settings stored in a SharedPreferences file named IM_USER plus an underscore and the
 * user ID, built on the typed helpers of UserBasicProperties. The singleton from get() binds to
 * the client user ID saved in IMGlobalProperties, while initialization replaces it outright for a
 * given user. It also keeps a VIP level, an ever-logged-in flag, and a previous max sequence pair
 * that only moves forward.
 */
package com.welrerio.im.basic.config;

import android.content.Context;

import com.welrerio.im.basic.CTX;
import com.welrerio.im.basic.Log;

public class IMUserProperties extends UserBasicProperties {

	private final static String TAG = "_IMUserProperties";

	private static final String IM_USER_STR = "IM_USER";

	private static final String KEY_PREVIOUS_MAX_SEQUENCE      = "user_previous_max_sequence";
	private static final String KEY_PREVIOUS_MAX_SEQUENCE_TIME = "user_previous_max_sequence_time";

	private static final String KEY_STICK_CHAT_REQUESTED = "user_stick_chat_requested";

	private static final String KEY_EVER_LOGIN = "User_Ever_Login";
	/******************************************************/

	private static volatile IMUserProperties instance;
	public static IMUserProperties get() {
		if (instance == null) {
			synchronized(IMUserProperties.class) {
				if (instance == null) {
					// The user ID comes from getClientUserId, so with nothing saved there the
					// store file is named IM_USER_ with an empty suffix.
					instance = new IMUserProperties(CTX.get(), IMGlobalProperties.get().getClientUserId());
				}
			}
		}
		return instance;
	}

	public static void initialization(String userId) {
		// Overwrites the instance without locking; after this, get() returns the new user's store,
		// while references taken earlier still point to the old one.
		instance = new IMUserProperties(CTX.get(), userId);
	}

	public IMUserProperties(Context context, String userId) {
		super(context,userId);
	}

	/**
	 * 设置是否曾经登录过
	 */
	public void setUserEverLogin(boolean userEverLogin){
		putBoolean(KEY_EVER_LOGIN,userEverLogin);
	}

	/**
	 * 查看是否曾经登录过
	 */
	public boolean getUserEverLogin(){
		// Returns false when nothing was stored.
		return getBoolean(KEY_EVER_LOGIN);
	}

	public final void savePreviousMaxSequence(long maxSequence, long maxSequenceTime) {
		long preMaxSequence = getLong(KEY_PREVIOUS_MAX_SEQUENCE);
		long preMaxSequenceTime = getLong(KEY_PREVIOUS_MAX_SEQUENCE_TIME);
		// Both values are written only when the new sequence is strictly greater: with 100 stored,
		// passing 100 or 90 leaves both the sequence and its time unchanged, while passing 101
		// stores 101 and its time in one edit.
		if (maxSequence > preMaxSequence) {
			Log.i(TAG, "savePreviousMaxSequence new: " + maxSequence + ", old: " + preMaxSequence +
					" savePreviousMaxSequenceTime new: " + maxSequenceTime + ", old: " + preMaxSequenceTime);
			preferences.edit().putLong(KEY_PREVIOUS_MAX_SEQUENCE, maxSequence).putLong(KEY_PREVIOUS_MAX_SEQUENCE_TIME, maxSequenceTime).apply();
		}
	}

	public long getPreviousMaxSequence() {
		return getLong(KEY_PREVIOUS_MAX_SEQUENCE);
	}

	public long getPreviousMaxSequenceTime() {
		return getLong(KEY_PREVIOUS_MAX_SEQUENCE_TIME);
	}

	private static final String IM_USER_VIP = "IM_USER_VIP";
	/**
	 * 保存用户的vip等级
	 */
	public void saveImUserVip(int vip){
		putInt(IM_USER_VIP, vip);
	}

	/**
	 * 用户vip等级
	 */
	public int getImUserVip(){
		// Returns 0 when no level was saved.
		return getInt(IM_USER_VIP);
	}

	@Override
	public String getSharedPreferencesNamePrefix() {
		return IM_USER_STR;
	}
}
