/*
 * Routes incoming IAction objects to handler methods by business id. registerHandler scans a
 * handler object's declared methods for @IMAction, checks that the first parameter is IAction, and
 * maps each listed business id to that object and method. process later looks up the action's
 * business id and calls the mapped method reflectively. Actions with no mapping are logged and
 * passed to the optional listener, and handlers must be registered before the actions they should
 * receive arrive.
 */
package com.welrerio.im.chat;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.chat.protocol.ActionHandler;
import com.welrerio.im.chat.protocol.IAction;
import com.welrerio.im.chat.protocol.IActionDispatcher;
import com.welrerio.im.chat.protocol.annotations.IMAction;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * 业务消息分发器
 */
@Export
@Route("/im/chat/dispatcher/action")
public class IMActionDispatcher implements IActionDispatcher {
    private static final String TAG = "ActionDispatcher";
    /**
     * Keyed by business id; each id maps to one object and method, fixed by its first
     * registration.
     */
    private Map<Integer, ActionBussId2Handler> actionHandlers;
    private Listener listener;

    public IMActionDispatcher() {
        actionHandlers = new ArrayMap<>();
    }

    /**
     * 设置action事件监听器
     */
    @Override
    public IActionDispatcher setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 注册Action处理器
     */
    @Override
    public IActionDispatcher registerHandler(ActionHandler cls) {
        // Only methods declared on the handler's own class are scanned, so annotated methods
        // inherited from a superclass are not registered.
        Method[] methods = cls.getClass().getDeclaredMethods();
        IMAction handlerAnno;
        for (Method method : methods) {
            handlerAnno = method.getAnnotation(IMAction.class);
            if (handlerAnno != null) {
                IMLogger.i(TAG, cls.getClass().getSimpleName() + "  --> method: " + method.getName());
                Class<?>[] clses = method.getParameterTypes();
                // Methods with no parameters, or whose first parameter is another type, are
                // skipped with an error log and do not stop registration.
                if (clses.length < 1 || clses[0] != IAction.class) {
                    IMLogger.e(TAG, "loadHandler failed!", new RuntimeException("cls:" + cls.getClass().getSimpleName() + ",Method:" + method.getName() + ",参数不匹配！"));
                    continue;
                }
                int[] bussIds = handlerAnno.bussIds();
                if (bussIds.length < 1) {
                    IMLogger.e(TAG, "loadHandler failed!", new RuntimeException("cls:" + cls.getClass().getSimpleName() + ",Method:" + method.getName() + ",@IMAction未指定BussId"));
                    continue;
                }

                for (int bussId : bussIds) {
                    // First registration wins: a later handler naming an id that is already mapped
                    // is logged and ignored for that id, while its other ids still register.
                    if (actionHandlers.containsKey(bussId)) {
                        IMLogger.e(TAG, "loadHandler failed!", new RuntimeException("消息类型:\"" + bussId + "\"已注册!"));
                    } else {
                        actionHandlers.put(bussId, new ActionBussId2Handler(cls, method));
                    }
                }
            }
        }
        return this;
    }

    /**
     * 根据action 的 bussId 进行分发
     */
    @Override
    public void process(IAction action) {
        ActionBussId2Handler handler = actionHandlers.get(action.getBusinessId());
        if (handler != null) {
            // Reflection and handler exceptions are caught and logged, so one failing handler does
            // not stop the caller; the elapsed time in milliseconds is logged after a successful
            // call.
            try {
                long startTime = System.currentTimeMillis();
                handler.getMethod().invoke(handler.getHandler(), action);
                IMLogger.d(TAG, "cls:" + handler.getHandler().getName() + ",method:" + handler.getMethod().getName() + ",times:" + (System.currentTimeMillis() - startTime) + " (ms)");
            } catch (Exception e) {
                IMLogger.e(TAG, "process failed!", e);
            }
        } else {
            IMLogger.e(TAG, "未处理的Action：" + action);
            // The listener only sees actions without a handler, and only when one has been set.
            if (null != listener) {
                listener.notifyReceivedActionBody(action);
            }
        }
    }

    @Override
    public void init(Bundle configPojo) {

    }

    /**
     * 根据消息类型映射处理它的 类，和方法
     */
    static class ActionBussId2Handler {
        private ActionHandler handler;
        private Method method;

        public ActionBussId2Handler(ActionHandler handler, Method method) {
            this.handler = handler;
            this.method = method;
        }

        public ActionHandler getHandler() {
            return handler;
        }

        public Method getMethod() {
            return method;
        }
    }
}
