/*
 * Serializable holder for an address list plus an address change count, kept by @Keep so its
 * public field names survive code shrinking.
 */
package com.prirofen.akapp.business.address.entity;

import androidx.annotation.Keep;

import com.prirofen.akapp.api.entity.Address;
import com.welrerio.common.entity.AddressChangeCount;

import java.io.Serializable;
import java.util.List;

@Keep
public class AddListResult implements Serializable {
    public List<Address> addrs;
    public AddressChangeCount count;

}
