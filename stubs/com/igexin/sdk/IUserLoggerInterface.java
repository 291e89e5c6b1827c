// Stand-in for the Getui push SDK (com.igexin.sdk), a push service no registry serves; with no
// push server behind it, the SDK has nothing to log but what it is told.
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String message);
}
