// Stand-in for the Getui push SDK (com.igexin.sdk), a push service no registry serves; with no
// push server behind it,: the result of an alias command, by serial number and result code ("0" is success).
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {
    private final String sn;
    private final String code;

    public BindAliasCmdMessage(int action, String clientId, String sn, String code) {
        super(action, clientId);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
