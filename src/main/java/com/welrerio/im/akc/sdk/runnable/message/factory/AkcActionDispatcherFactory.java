/*
 * Builds the action dispatcher and receives its output: each router it creates reports back to
 * this same factory, which acts as its listener.
 */
package com.welrerio.im.akc.sdk.runnable.message.factory;

import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.chat.protocol.IAction;
import com.welrerio.im.chat.protocol.IActionDispatcher;
import com.welrerio.im.chat.protocol.IDispatcher;
import com.welrerio.im.chat.protocol.router.IMActionDispatcherRouter;

class AkcActionDispatcherFactory implements IActionDispatcher.Factory, IActionDispatcher.Listener {
    @Override
    public IActionDispatcher create(IDispatcher dispatcher) {
        return IMActionDispatcherRouter.newInstance().setListener(this);
    }

    @Override
    public void notifyReceivedActionBody(IAction message) {
        // Received actions are not handled here; each one is posted as an event on the shared
        // IMBus.
        IMBus.get().post(message);
    }
}
