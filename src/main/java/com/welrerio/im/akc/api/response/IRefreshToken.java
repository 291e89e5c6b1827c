/*
 * Exposes an akId and token pair, with no refresh logic of its own.
 */
package com.welrerio.im.akc.api.response;

public interface IRefreshToken {

    String akId();

    String token();

}
