/*
 * Holds a boolean flag and optional text; riskMessage stays null with the one-argument
 * constructor.
 */
package com.lorranor.live.sdk.stream.pull;

public class LiveSuspendEvent {

    public boolean message;

    public String riskMessage;

    public LiveSuspendEvent(boolean message) {
        this.message = message;
    }

    public LiveSuspendEvent(boolean message, String riskMessage) {
        this.message = message;
        this.riskMessage = riskMessage;
    }
}
