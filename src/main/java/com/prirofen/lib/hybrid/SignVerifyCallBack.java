/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.prirofen.lib.hybrid;

public interface SignVerifyCallBack {
}
