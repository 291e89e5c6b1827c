// Stand-in for the MSA OAID SDK (com.bun.miitmdid), a native device-identifier service no registry
// serves: hears the identifiers.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
