/*
 * Base for typed ObjectBox wrappers that also act as dynamic-proxy handlers. createProxy wraps an
 * interface so that every call passes through invoke, which runs the same method on this handler.
 * The Box for the entity class comes lazily from the shared DBService store and is dropped by
 * close during DBService's teardown. Unless a method carries DBUnsafe, invoke first checks the
 * logout state and the store. If DBService.getUserId differs from the global client user id, it
 * resets the store.
 */
package com.welrerio.im.akc.db.box;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.annotations.DBUnsafe;
import com.welrerio.im.akc.db.protocol.IDBService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.Observable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public abstract class IMBox<T> implements IBox, InvocationHandler {
    private String TAG;

    private DBService dbService;
    /**
     * Volatile for the double-checked lazy load in getBox.
     */
    private volatile Box<T> box;
    private final Object boxLock = new Object();
    private Class<T> cls;

    public IMBox(DBService dbService, Class<T> cls){
        this.dbService = dbService;
        this.cls = cls;
        TAG = getName();
    }

    public IDBService getDbService(){
        return dbService;
    }

    public BoxStore getBoxStore(){
        return dbService.getBoxStore();
    }

    /**
     * Returns null while logged out or when the store cannot be opened; once fetched, the Box is
     * cached until close clears it.
     */
    public Box<T> getBox(){
        if (box == null) {
            if (!Config.userSettings().isLogout()) {
                synchronized (boxLock) {
                    if(box == null) {
                        if(!Config.userSettings().isLogout()) {
                            BoxStore boxStore = dbService.getBoxStore();
                            if(boxStore != null) {
                                box = boxStore.boxFor(cls);
                            }
                        }
                    }
                }
            }
        }
        return box;
    }

    @Override
    public void close() {
        synchronized (boxLock){
            this.box = null;
            IMLogger.i(TAG, "closed！");
        }
    }

    /**
     * The proxy implements only interface c and is defined in c's class loader; the cast to T is
     * unchecked.
     */
    public static <T extends IBox> T createProxy(Class<T> c, InvocationHandler h) {
        return (T) Proxy.newProxyInstance(c.getClassLoader(),
                new Class[] { c }, h);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        Object res = null;
        try {
            // Methods marked DBUnsafe skip every check below and are dispatched directly.
            if (method.getAnnotation(DBUnsafe.class) == null) {
                IMException exception = null;
                if(Config.userSettings().isLogout()){
                    exception = new IMException("user is logout！");
                }

                // This call also opens the store if needed, so it reports closed only when opening
                // is impossible, e.g. while logged out with no store open.
                if (dbService.getBoxStore() == null) {
                    exception = new IMException("boxStore is closed!");
                }

                // On an id mismatch the whole store is closed and reopened for the current user
                // before the call continues.
                if (dbService.getUserId() != null &&
                        !dbService.getUserId().equals(Config.globalSettings().getClientUserId())) {
                    IMLogger.e(TAG, "boxStore error! current：" + dbService.getUserId() + "," +
                            "new：" + Config.globalSettings().getClientUserId());
                    if(dbService.resetBoxStore() == null){
                        exception = new IMException("resetBoxStore error!");
                    }
                }

                // A later failing check overwrites an earlier exception, so only the last one is
                // logged. A blocked call returns Observable.error for Observable methods and null
                // otherwise.
                if (exception != null) {
                    IMLogger.e(TAG, "invoke '" + method.getName() + "' method failed!", exception);
                    if(method.getReturnType() == Observable.class){
                        res = Observable.error(exception);
                    }
                    return res;
                }
            }


            // Dispatches to this handler's own implementation. Any exception is logged; Observable
            // methods then get Observable.error, primitive methods get an unchecked exception and
            // others get null.
            res = method.invoke(this, args);
        } catch (Exception e) {
            IMLogger.e(TAG, "invoke \"" + method.getName() + "\" method error!", e);
            // Unwraps InvocationTargetException so the caller sees the exception thrown by the
            // method itself, not the reflection wrapper.
            Throwable cause = (e instanceof InvocationTargetException && e.getCause() != null)
                    ? e.getCause() : e;
            Class<?> returnType = method.getReturnType();
            if (returnType == Observable.class) {
                res = Observable.error(cause);
            } else if (returnType.isPrimitive() && returnType != void.class) {
                throw new IllegalStateException("invoke \"" + method.getName() + "\" method error!", cause);
            }
        }
        return res;
    }
}
