/*
 * Callback pair for an address-list request: success may deliver a null list, while failure always
 * carries a non-null network exception.
 */
package com.prirofen.akapp.business.address.callback;

import com.prirofen.akapp.api.entity.Address;
import com.bridalix.arch.net.protocol.exception.MXNetException;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface  AddressListResultCallback{
        void onSuccess(@Nullable List<Address> addressList);
        void onFailed(@NotNull MXNetException exception);
    }
