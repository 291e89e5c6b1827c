// Stand-in for the Getui push SDK (com.igexin.sdk), a push service no registry serves; with no
// push server behind it,: the result of a command (action 10010 bind alias, 10011 unbind).
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final int action;
    private final String clientId;

    public GTCmdMessage(int action, String clientId) {
        this.action = action;
        this.clientId = clientId;
    }

    public int getAction() {
        return action;
    }

    public String getClientId() {
        return clientId;
    }
}
