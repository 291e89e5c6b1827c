/*
 * Static helpers over the protocol: getUserInfo forwards to it and returns the SYUserDTO as a
 * UserDTO.
 */
package com.github.galnobex.uc.protocol;

public final class ISYUserCenterProtocols {
    public static UserDTO getUserInfo(ISYUserCenterProtocol iSYUserCenterProtocol) {
        return iSYUserCenterProtocol.getUserInfo();
    }

    /**
     * Returns 3 regardless of the argument and never calls its getChannel.
     */
    public static int getChannel(ISYUserCenterProtocol iSYUserCenterProtocol) {
        return 3;
    }
}
