package com.bridalix.permissions;

/**
 * A permission request's result, posted on the EventBus by an activity that received it, for the
 * permission dialog fragment that asked.
 */
public class MXPermissionsResult {
    public final int requestCode;
    public final String[] permissions;
    public final int[] grantResults;

    public MXPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }
}
