/*
 * Sorts addresses in ascending order of getDefaultflag, so lower flag values come first.
 */
package com.prirofen.akapp.utils;

import com.prirofen.akapp.api.entity.Address;

import java.util.Comparator;

public class AddressComparator implements Comparator<Address> {
    @Override
    public int compare(Address o1, Address o2) {

        return o1.getDefaultflag() - o2.getDefaultflag();
    }
}
