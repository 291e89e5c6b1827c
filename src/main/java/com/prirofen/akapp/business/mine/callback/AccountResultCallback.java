/*
 * Result callback for an account request: onSuccess may receive a null UserAccount, and onFailed
 * always receives a non-null network exception.
 */
package com.prirofen.akapp.business.mine.callback;

import com.welrerio.common.entity.UserAccount;
import com.bridalix.arch.net.protocol.exception.MXNetException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AccountResultCallback {
    void onSuccess(@Nullable UserAccount userAccount);
    void onFailed(@NotNull MXNetException error);
}
