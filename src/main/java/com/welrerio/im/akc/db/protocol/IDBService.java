/*
 * Route-service contract for the signed-in user's IM store. It hands out the message,
 * conversation, member, customer service user and user services, gives the store name for a user
 * id and its files, and can be closed or cleared.
 */
package com.welrerio.im.akc.db.protocol;

import android.content.Context;
import cn.altavik.android.rudolph.IRouteService;
import java.io.File;

/**
 * The IM store of the signed-in user: its services and files.
 */
public interface IDBService extends IRouteService {
    String getUserId();

    String getDBName(String userId);

    void close();

    boolean startAndroidObjectBrowser(Context context);

    File getDBFiles();

    void clear();

    IDBMessageService getMessageService();

    IDBConversationService getConversationService();

    IDBMemberService getMemberService();

    IDBCsUserService getCsUserService();

    IDBUserService getUserService();
}
