/*
 * Adds no members to IShareProtocol and only provides a separate subtype of it.
 */
package com.prirofen.protocol.share;

public interface IWXShareProtocol extends IShareProtocol {
}
