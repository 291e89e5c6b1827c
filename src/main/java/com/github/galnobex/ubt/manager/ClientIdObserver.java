/*
 * Handles the response of a client-id request for ClientIdManager. A valid id is saved as both the
 * client id and the user id, after first identifying the user with the device id when the UBT-BASE
 * service reports ready. An invalid id or a request failure goes to the optional error consumer
 * instead. Every outcome clears the manager's requesting flag and calls clean().
 */
package com.github.galnobex.ubt.manager;

import com.github.galnobex.basic.base.ARequestObserver;
import com.github.galnobex.controller.EnvironmentController;
import com.github.galnobex.router_service.RouterManager;
import com.github.galnobex.ubt.model.UBTClientIdModel;
import com.github.galnobex.ubtservice.IUBTService;
import com.github.galnobex.utils.DeviceUtils;
import com.github.galnobex.utils.kt.LoggerKt;

import io.reactivex.functions.Consumer;

class ClientIdObserver extends ARequestObserver<UBTClientIdModel> {

    final ClientIdManager clientManager;
    /**
     * Raw Consumer; may be null, and every use is null-checked.
     */
    final Consumer onError;

    ClientIdObserver(ClientIdManager manager, Consumer consumer) {
        clientManager = manager;
        onError = consumer;
    }

    @Override
    protected void handleData(UBTClientIdModel data) {
        String clientId = data.getClientId();
        // An invalid id returns early: nothing is saved, but requesting is reset and clean() runs.
        if (!ClientIdManager.checkClientIdValid(clientId)) {
            if (onError != null) {
                // An exception from the error consumer is printed and swallowed, so the flag reset
                // and clean() below still run.
                try {
                    onError.accept(new NullPointerException("clientId 不符合规则 " + clientId));
                } catch (Exception e) {e.printStackTrace();}
            }
            clientManager.requesting = false;
            clientManager.clean();
            return;
        }
        LoggerKt.d("ClientIdManagergetClientId success:" + data);
        // Identifying depends on the service's readiness check; the saves below happen either way.
        if (RouterManager.getInstance().getService("UBT-BASE",
                IUBTService.class).checkZhuGeIOReady()) {
            clientManager.identifyUser(EnvironmentController.getInstance().getAppContext(), clientId,
                    DeviceUtils.getDeviceId(EnvironmentController.getInstance().getAppContext()));
        }
        clientManager.saveClientID(clientId);
        clientManager.saveUserId(clientId);
        clientManager.requesting = false;
        clientManager.clean();
    }

    @Override
    protected void handleError(String msg, int index) {
        // Failures are wrapped in a NullPointerException carrying the message, the same type used
        // for an invalid id.
        if (onError != null) {
            try {
                onError.accept(new NullPointerException("error message :[" + msg + "]"));
            } catch (Exception e) {e.printStackTrace();}
        }
        clientManager.requesting = false;
        clientManager.clean();
        LoggerKt.d("ClientIdManagergetClientId exception:" + msg + "  index[" + index + "]");
    }
}
