/*
 * Keeps one ObjectBox BoxStore per signed-in user, opened on first use under a lock and named
 * after the current client user id. The constructor creates five box wrappers, each given this
 * service and kept in a list. Routing services are also given this service, and each is created on
 * the first call to its getter. Callers get storage through getBoxStore, the box getters or the
 * routing getters. close drops the browser, each wrapper's cached Box, the store and the routing
 * services in that order, so the next access builds them again. clear deletes the on-disk stores
 * of every user.
 */
package com.welrerio.im.akc.db;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.akc.db.box.IBox;
import com.welrerio.im.akc.db.box.IBoxChatMessage;
import com.welrerio.im.akc.db.box.IBoxConversation;
import com.welrerio.im.akc.db.box.IBoxCsUser;
import com.welrerio.im.akc.db.box.IBoxMember;
import com.welrerio.im.akc.db.box.IBoxUser;
import com.welrerio.im.akc.db.box.impl.ChatMessageBox;
import com.welrerio.im.akc.db.box.impl.ConversationBox;
import com.welrerio.im.akc.db.box.impl.CsUserBox;
import com.welrerio.im.akc.db.box.impl.MemberBox;
import com.welrerio.im.akc.db.box.impl.UserBox;
import com.welrerio.im.akc.db.entity.MyObjectBox;
import com.welrerio.im.akc.db.protocol.IDBConversationService;
import com.welrerio.im.akc.db.protocol.IDBCsUserService;
import com.welrerio.im.akc.db.protocol.IDBMemberService;
import com.welrerio.im.akc.db.protocol.IDBMessageService;
import com.welrerio.im.akc.db.protocol.IDBService;
import com.welrerio.im.akc.db.protocol.IDBUserService;
import com.welrerio.im.akc.db.routing.DBConversationImpl;
import com.welrerio.im.akc.db.routing.DBCsUserServiceImpl;
import com.welrerio.im.akc.db.routing.DBMemberImpl;
import com.welrerio.im.akc.db.routing.DBMessageImpl;
import com.welrerio.im.akc.db.routing.DBUserServiceImpl;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;

import io.objectbox.BoxStore;
import io.objectbox.android.AndroidObjectBrowser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route("/im/akc/service/db")
@Export
public class DBService implements IDBService {
    private static final String TAG = "_DBService";
    private static final int DB_VERSION = 20200427;

    /**
     * Volatile so the unlocked first null check in getBoxStore sees a store that another thread
     * has fully assigned inside the lock.
     */
    private volatile BoxStore boxStore;
    private AndroidObjectBrowser browser;
    /**
     * Guards opening the store in getBoxStore and the whole teardown in close, so a store cannot
     * be opened while it is being closed.
     */
    private final Object boxLock = new Object();

    // ----------------------------------------------------------------------

    private IBoxChatMessage chatMessageProxy;
    private IBoxConversation conversationProxy;
    private IBoxMember memberProxy;
    private IBoxUser userProxy;
    private IBoxCsUser csUserProxy;
    /**
     * Holds all five wrappers in creation order; close walks this list to clear each wrapper's
     * cached Box before the store itself closes.
     */
    private List<IBox> proxies;

    // ----------------------------------------------------------------------

    public DBService() {
        dbVersionCheck();

        proxies  = new ArrayList<>();

        // Each wrapper is created with this service and added to proxies so that close can reach
        // it later.
        chatMessageProxy = ChatMessageBox.create(this);
        proxies.add(chatMessageProxy);

        conversationProxy = ConversationBox.create(this);
        proxies.add(conversationProxy);

        memberProxy = MemberBox.create(this);
        proxies.add(memberProxy);

        userProxy = UserBox.create(this);
        proxies.add(userProxy);

        csUserProxy = CsUserBox.create(this);
        proxies.add(csUserProxy);
    }

    /**
     * Returns null without opening anything while the user is logged out, or when building fails
     * (the failure is only logged). The logout flag and the null field are checked again inside
     * the lock because another thread may log out or open the store between the first check and
     * taking the lock.
     */
    public BoxStore getBoxStore() {
        if (boxStore == null) {
            if (!Config.userSettings().isLogout()) {
                synchronized (boxLock) {
                    if(boxStore == null) {
                        if(!Config.userSettings().isLogout()) {
                            String user = IMGlobalSettings.get().getClientUserId();
                            if(TextUtils.isEmpty(user)) {
                                // Thrown rather than logged: it is outside the try below, so a
                                // missing client user id reaches the caller of getBoxStore.
                                throw new IllegalArgumentException("init, failed! use can't is null!");
                            }

                            try {
                                IMLogger.i(TAG," init database，user:" + user + "...");

                                // The name comes from getDBName, e.g. user 42 gives "AKC_42", so
                                // each user's data sits in its own store.
                                boxStore = MyObjectBox.builder()
                                        .androidContext(IMContext.get().getContext())
                                        .maxReaders(1000)
                                        .queryAttempts(5)
                                        .name(getDBName(user))
                                        .build();


                                // Runs after boxStore is assigned because the browser is built
                                // from that field; if this step throws, the catch below logs it
                                // and boxStore stays set.
                                startAndroidObjectBrowser(IMContext.get().getContext());

                                IMLogger.i(TAG, "init database，success");
                            } catch (Exception e) {
                                IMLogger.e(TAG,
                                        "init database，failed...", e);
                            }
                        }
                    }
                }
            }
        }
        return boxStore;
    }

    /**
     * Reads the client user id from the global settings on every call, so it reflects the current
     * setting, not the id the open store was named with.
     */
    @Override
    public String getUserId() {
        return IMGlobalSettings.get().getClientUserId();
    }

    /**
     * Tears down the store, wrappers and routing services, then opens again for the current client
     * user id; returns null in the same cases as getBoxStore.
     */
    public BoxStore resetBoxStore() {
        close();
        return getBoxStore();
    }

    public IBoxUser getBoxUser() {
        return this.userProxy;
    }

    public IBoxChatMessage getBoxMessage(){
        return this.chatMessageProxy;
    }

    public IBoxConversation getBoxConversation(){
        return conversationProxy;
    }

    public IBoxMember getBoxMember() {
        return this.memberProxy;
    }

    public IBoxCsUser getBoxCsUser() {
        return this.csUserProxy;
    }

    @Override
    public String getDBName(String userId){
        // Plain concatenation, so "abc" gives "AKC_abc" and a null id gives "AKC_null".
        return "AKC_" + userId;
    }

    @Override
    public void close(){
        try {
            IMLogger.i(TAG, "----------------- close ------------------ >>>");
            synchronized (boxLock){
                // Cleared so that the next startAndroidObjectBrowser builds a browser for the
                // store opened next.
                browser = null;

                for (IBox box : proxies) {
                    box.close();
                }

                if (boxStore != null) {
                    boxStore.close();
                    boxStore = null;
                }

                //关闭路由
                idbMessageService = null;
                // Together with the field above, these are reset so each routing getter creates a
                // new instance on its next call.
                idbConversationService = null;
                idbMemberService = null;
                idbCsUserService = null;
                idbUserService = null;

            }
            IMLogger.i(TAG, "<<<----------------- close ------------------ ");
        }catch (Exception e){
            IMLogger.e(TAG, "objectBox close exception", e);
        }
    }

    @Override
    public boolean startAndroidObjectBrowser(Context context){
        if(browser == null){
            browser = new AndroidObjectBrowser(boxStore);
        }

        return browser.start(context);
    }

    @Override
    public void init(Bundle deviceParameters) {

    }

    @Override
    public File getDBFiles(){
        try {
            // Store directories are looked up under "objectbox" inside the app's files directory,
            // the same place clear deletes from.
            File baseDir = new File(IMContext.get().getContext().getFilesDir() + File.separator + "objectbox");
            String dbName = getDBName(IMGlobalSettings.get().getClientUserId());
            if(baseDir.exists()){
                File[] files = baseDir.listFiles();
                if(files != null){
                    File result = null;
                    for(File f : files){
                        // The name match ignores case; the method returns null when nothing
                        // matches, the directory is missing or cannot be listed, or any exception
                        // is raised.
                        if(f.getName().equalsIgnoreCase(dbName)){
                            result = f;
                            break;
                        }
                    }
                    return result;
                }
            }
        }catch (Exception e){
            IMLogger.e(TAG, "get database files failed..." ,e);
        }
        return null;
    }

    @Override
    public void clear() {
        IMLogger.i(TAG, "clear");

        try {
            File baseDir = new File(IMContext.get().getContext().getFilesDir() + File.separator + "objectbox");
            if (baseDir.exists()) {
                File[] files = baseDir.listFiles();
                if (files != null) {
                    for (File f : files) {
                        if(f.isFile()) {
                            if(!f.delete()){
                                IMLogger.e(TAG,
                                        "clear, delete file '"+ f.getPath() + "' failed...");
                            }
                        }else if (!BoxStore.deleteAllFiles(f)) {
                            IMLogger.e(TAG,
                                    "clear，delete box store '" + f.getPath() + "' failed...");
                        } else {
                            IMLogger.i(TAG,
                                    "clear,delete box store '" + f.getPath() + "' succeed...");
                        }
                    }
                }
            }
        }catch (Exception e){
            IMLogger.e(TAG, "clear failed!!!", e);
        }
    }

    // ----------------------------------------------------------------------

    IDBMessageService idbMessageService;
    IDBConversationService idbConversationService;
    IDBMemberService idbMemberService;
    IDBCsUserService idbCsUserService;
    IDBUserService idbUserService;

    /**
     * Each routing getter creates its service with this DBService on first call and caches it
     * until close clears the field.
     */
    @Override
    public IDBMessageService getMessageService() {
        if(idbMessageService == null){
            idbMessageService = new DBMessageImpl(this);
        }
        return this.idbMessageService;
    }

    @Override
    public IDBConversationService getConversationService() {
        if(idbConversationService == null){
            idbConversationService = new DBConversationImpl(this);
        }
        return this.idbConversationService;
    }

    @Override
    public IDBMemberService getMemberService() {
        if(idbMemberService == null){
            idbMemberService = new DBMemberImpl(this);
        }
        return this.idbMemberService;
    }

    @Override
    public IDBCsUserService getCsUserService() {
        if(idbCsUserService == null){
            idbCsUserService = new DBCsUserServiceImpl(this);
        }
        return this.idbCsUserService;
    }

    @Override
    public IDBUserService getUserService() {
        if(idbUserService == null){
            idbUserService = new DBUserServiceImpl(this);
        }
        return this.idbUserService;
    }

    // ----------------------------------------------------------------------
    // private method
    // ----------------------------------------------------------------------

    private void dbVersionCheck() {
    }

}
