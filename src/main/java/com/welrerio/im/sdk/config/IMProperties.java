/*
 * Stores SDK settings in Android SharedPreferences through static methods that all reach one
 * shared instance, which init creates and which must exist before any other call. Device-wide
 * values (user, uuid, client id, user id) live in one global file. User-scoped values live in a
 * second file whose name is a fixed prefix plus the current user. user, uuid and userId are cached
 * in memory and reloaded from the global file whenever the cache is empty. The token is kept only
 * in memory and is never written to preferences.
 */
package com.welrerio.im.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welrerio.im.core.log.Log;
import com.welrerio.im.sdk.util.Utils;

import java.util.UUID;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 保存数据
 */
public class IMProperties {

  /**
   * Name of the global preferences file that holds the device-wide keys "user", "uuid", "clientid"
   * and "userId".
   */
  private static final String IM_PREFERENCE = "IM_AKC_GLOBAL";
  /**
   * Prefix of the per-user file name; for user "alice" the file is "IM_AKC_USER_alice".
   */
  private static final String IM_USER_PREFERENCE = "IM_AKC_USER_";
  private Context context;


  private String uuid;
  private String user;
  /**
   * volatile makes a write from one thread visible to readers on other threads; userId is also
   * persisted, but token is not.
   */
  private volatile String userId;
  private volatile String token;

  private SharedPreferences globalPreferences;
  /**
   * Bound to the file of whichever user was current when it was opened, either in setUser or
   * lazily in getUserSP; it is rebound only by setUser or a new init.
   */
  private SharedPreferences userPreferences;
  /**
   * Null until init runs; every method except getUserId dereferences it without a check.
   */
  private static IMProperties Instance;

  /**
   * Opens only the global file; the context field is assigned by init after construction.
   */
  private IMProperties(Context context) {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    globalPreferences = context.getSharedPreferences(IM_PREFERENCE, Context.MODE_PRIVATE);
  }

  public static void init(Context context) {
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // Calling init again replaces the instance, so in-memory caches, the token and the opened user
    // file are dropped, while persisted values stay on disk.
    Instance = new IMProperties(context);
    Instance.context = context;
  }


  public static String getUser() {
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // A null or empty cache falls back to the global file, which returns "" when "user" was never
    // stored.
    if (TextUtils.isEmpty(Instance.user)) {
      Instance.user = getGlobalString("user");
    }
    return Instance.user;
  }

  public static void setUser(String user){
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    Instance.user = user;
    // The user is persisted before the user file is reopened, so later user-scoped reads and
    // writes go to the new user's file; a null user makes the name "IM_AKC_USER_null" through
    // string concatenation.
    setGlobalString("user",user);
    Instance.userPreferences = Instance.context.getSharedPreferences(IM_USER_PREFERENCE + user,
        Context.MODE_PRIVATE);
  }

  public static String getUUid() {
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // Lookup order is memory, then the global file, then a fresh random UUID that is persisted, so
    // the value stays stable across launches until the preferences are cleared.
    if (TextUtils.isEmpty(Instance.uuid)) {
      Instance.uuid = getGlobalString("uuid");
      if (TextUtils.isEmpty(Instance.uuid)) {
        String uuid = String.format("%s", UUID.randomUUID());
        Log.i("UUID", uuid);
        Instance.uuid = uuid;
        setGlobalString("uuid", uuid);
      }
    }
    // Logs the value on every call, not only when it is generated.
    Log.i("UUID", Instance.uuid);
    return Instance.uuid;
  }

  public static String getClientId() {
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // Generated once and then persisted, so later calls return the stored id without recomputing
    // it.
    String clientId = getGlobalString("clientid");
    if (!TextUtils.isEmpty(clientId)) {
      return clientId;
    }
    clientId = generateClientId();
    setGlobalString("clientid", clientId);
    return clientId;
  }

  private static String generateClientId() {
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    String pkg = Instance.context.getPackageName();
    // Built from the package name and the MD5 of the persisted uuid, giving
    // "Android-<package>-<md5>", so the id stays tied to that uuid.
    return "Android-" + pkg + "-" + Utils.md5(getUUid());
  }

  public static String getGlobalString(String key) {
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // Missing keys come back as "" rather than null, which is why callers test with isEmpty.
    return Instance.globalPreferences.getString(key, "");
  }

  public static void setGlobalString(String key, String value) {
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // apply updates the in-memory preferences at once and writes to disk in the background.
    Instance.globalPreferences.edit().putString(key, value).apply();
  }

  public static void setUserString(String key, String value) {
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    getUserSP().edit().putString(key, value).apply();
  }

  public static void setUserBoolean(String key, boolean value) {
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    getUserSP().edit().putBoolean(key, value).apply();
  }

  public static void setUserLong(String key, long value) {
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    getUserSP().edit().putLong(key, value).apply();
  }

  public static String getUserString(String key) {
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // Returns "" for a missing key, the same convention as the global getter.
    return getUserSP().getString(key, "");
  }

  public static long getUserLong(String key) {
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // Returns 0 for a missing key.
    return getUserSP().getLong(key, 0);
  }
  public static boolean getUserBoolean(String key){
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // Returns false for a missing key.
    return getUserSP().getBoolean(key,false);
  }

  private static SharedPreferences getUserSP() {
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // If setUser has not run in this instance, the file name comes from the persisted user; with
    // no user stored, the name is just the prefix "IM_AKC_USER_".
    if (Instance.userPreferences == null) {
      Instance.userPreferences = Instance.context
          .getSharedPreferences(IMProperties.IM_USER_PREFERENCE + getUser(),
              Context.MODE_PRIVATE);
    }
    return Instance.userPreferences;
  }



  public static void setUserId(String userId) {
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // Caches and persists the id, so getUserId survives a restart even when this setter is not
    // called again.
    Instance.userId = userId;
    setGlobalString("userId", userId);
  }

  public static String getUserId() {
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // The only accessor that tolerates a missing instance: it returns "" before init instead of
    // failing.
    if (Instance == null) {
      return "";
    }
    if (TextUtils.isEmpty(Instance.userId)) {
      Instance.userId = getGlobalString("userId");
    }
    return Instance.userId;
  }

  public static String getUserToken(){
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    return Instance.token;
  }

  public static void setUserToken(String token){
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // An unchanged token returns early; any other value, including null, replaces it in memory
    // only.
    if(TextUtils.equals(token,Instance.token)){
      return;
    }
    Instance.token = token;
  }

  public static void setUserWaitGroupMsgId(String groupId, String msgId){
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // Stored in the current user's file under "WaitGroup" plus the group id, for example
    // "WaitGroupg1" for group "g1".
    setUserString("WaitGroup"+groupId,msgId);
  }

  public static String getUserWaitGroupMsgId(String groupId){
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    return getUserString("WaitGroup"+groupId);
  }

}
