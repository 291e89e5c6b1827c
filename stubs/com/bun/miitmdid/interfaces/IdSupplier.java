// Stand-in for the MSA OAID SDK (com.bun.miitmdid), a native device-identifier service no registry
// serves: the identifiers found.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
