/*
 * Declares an empty interface, so implementing it adds no methods or state.
 */
package com.bridalix.arch.channel.annotations;

public interface IChannelMap {
}
