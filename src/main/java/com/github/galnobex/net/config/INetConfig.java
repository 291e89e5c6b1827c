/*
 * Marker interface with no methods, giving its implementers one common type.
 */
package com.github.galnobex.net.config;

public interface INetConfig {
}
