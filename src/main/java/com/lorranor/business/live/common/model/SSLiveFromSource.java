/*
 * Empty interface with no members, usable only as a type marker.
 */
package com.lorranor.business.live.common.model;

public interface SSLiveFromSource {
}
