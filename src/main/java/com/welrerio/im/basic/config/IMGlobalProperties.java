/*
 * Keeps process-wide IM settings in one private SharedPreferences store named IM_GLOBAL, reached
 * through the lazily created singleton from get(). Several getters return a cached field first and
 * read the store only when that field is null or empty. Setters for cached values update the field
 * and the store together through an asynchronous apply(). getClientId builds its value from the
 * package name and getUUid, which creates and saves a random UUID the first time none is stored.
 * The token lives only in memory and is never written to the store.
 */
package com.welrerio.im.basic.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welrerio.im.basic.CTX;
import com.welrerio.im.basic.Log;
import com.welrerio.im.basic.util.Utils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * IM SDK的全局属性配置
 */
public class IMGlobalProperties {
	
	private static final String IM_PREFERENCE      = "IM_GLOBAL";
	private static final String KEY_DB_VERSION     = "DB_VERSION";
	private static final String KEY_IM_USER        = "user";
	private static final String KEY_IM_LOGOUT      = "logout";
	private static final String KEY_USER_ID        = "userId";
	private static final String KEY_UUID           = "uuid";
	private static final String KEY_CLIENT_ID      = "clientid";

	/******************************************************/

	private static volatile IMGlobalProperties instance;
	/**
	 * Double-checked locking: the volatile field makes other threads see a fully built object, and
	 * the lock ensures the first callers create only one instance, using the context from
	 * CTX.get().
	 */
	public static IMGlobalProperties get() {
		if (instance == null) {
			synchronized(IMGlobalProperties.class) {
				if (instance == null) {
					instance = new IMGlobalProperties(CTX.get());
				}
			}
		}
		return instance;
	}

	/******************************************************/
	private SharedPreferences globalPreferences;
	private AtomicBoolean logout;
	private String user;
	private String uuid;
	private String pkgName;
	private volatile String userId;
	private volatile String token;

	private IMGlobalProperties(Context context) {
		globalPreferences = context.getSharedPreferences(IM_PREFERENCE, Context.MODE_PRIVATE);
		this.pkgName = context.getPackageName();
	}
	
	/**
	 * 该用户是否已经退出IM登录
	 */
	public boolean isLogout() {
		// The first read loads the flag from the store, and it defaults to true, so a user with
		// nothing stored counts as logged out.
		if (logout == null) {
			logout = new AtomicBoolean(globalPreferences.getBoolean(KEY_IM_LOGOUT, true));
		}
		return logout.get();
	}
	
	/**
	 * 设置退出状态
	 */
	public void setLogout(boolean logout) {
		// The holder may still be null if isLogout was never called; the in-memory value is set
		// before the asynchronous store write, so later reads see it at once.
		if (this.logout == null) {
			this.logout = new AtomicBoolean(logout);
		}else {
			this.logout.set(logout);
		}
		globalPreferences.edit().putBoolean(KEY_IM_LOGOUT, logout).apply();
	}
	
	/**
	 * 获取客户端user
	 */
	public String getClientUserId() {
		// An empty cache causes a store read, so an empty stored value is read again on every
		// call.
		if (TextUtils.isEmpty(user)) {
			return user = globalPreferences.getString(KEY_IM_USER, "");
		}
		return user;
	}
	
	/**
	 * 设置客户端user
	 */
	public void setClientUserId(String user) {
		this.user = user;
		globalPreferences.edit().putString(KEY_IM_USER, user).apply();
	}
	
	public String getUUid() {
		if (TextUtils.isEmpty(uuid)) {
			uuid = globalPreferences.getString(KEY_UUID, "");
			// a new UUID is generated only when none is stored
			if (TextUtils.isEmpty(uuid)) {
				// Formatting a UUID with %s gives its standard hyphenated 36-character text; this
				// local shadows the field, so the field is set through this.uuid.
				String uuid = String.format("%s", UUID.randomUUID());
				Log.i("UUID", uuid);
				this.uuid = uuid;
				globalPreferences.edit().putString(KEY_UUID, this.uuid).apply();
			}
		}
		Log.i("UUID", uuid);
		return uuid;
	}
	
	public String getClientId() {
		// Has no cache and reads the store on each call; once saved, the ID stays fixed even if
		// the package name or UUID would now give another value.
		String clientid = globalPreferences.getString(KEY_CLIENT_ID, "");
		if (TextUtils.isEmpty(clientid)) {
			clientid = generateClientId();
			globalPreferences.edit().putString(KEY_CLIENT_ID, clientid).apply();
		}
		return clientid;
	}
	
	private String generateClientId() {
		// For a package com.example.app this yields "Android-com.example.app-" followed by the
		// Utils.md5 result of the UUID.
		return "Android-" + pkgName + "-" + Utils.md5(getUUid()); 
	}
	
	public int getDBVersion() {
		// Returns 0 until setDBVersion has stored a value.
		return globalPreferences.getInt(KEY_DB_VERSION, 0);
	}
	
	public void setDBVersion(int dbVersion) {
		globalPreferences.edit().putInt(KEY_DB_VERSION, dbVersion).apply();
	}
	
	/**
	 * 记录IM-UserId
	 */
	public void setImUserId(String userId) {
		this.userId = userId;
		globalPreferences.edit().putString(KEY_USER_ID, userId).apply();
	}

	/**
	 * im用户
	 */
	public String getImUserId(){
		// Returns an empty string while the static instance is unset; otherwise the ID is read
		// from the store once and then cached.
		if (instance == null)return "";
		if (TextUtils.isEmpty(userId)) {
			userId = globalPreferences.getString(KEY_USER_ID, "");
		}
		return userId;
	}

	/**
	 * 用户令牌
	 */
	public String getUserToken(){
		return token;
	}

	/**
	 * 设置用户令牌
	 */
	public void setUserToken(String token){
		// Returns null until setUserToken is first called, since the token is never loaded from
		// the store.
		if (!TextUtils.equals(this.token, token)) {
			this.token = token;
		}
	}
}
