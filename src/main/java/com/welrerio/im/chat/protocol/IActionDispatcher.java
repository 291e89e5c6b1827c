package com.welrerio.im.chat.protocol;

import cn.altavik.android.rudolph.IRouteService;

/**
 * Hands each action to the handler of its business id.
 */
public interface IActionDispatcher extends IRouteService {
    IActionDispatcher setListener(Listener listener);

    IActionDispatcher registerHandler(ActionHandler handler);

    void process(IAction action);

    interface Factory {
        IActionDispatcher create(IDispatcher dispatcher);
    }

    interface Listener {
        void notifyReceivedActionBody(IAction action);
    }
}
