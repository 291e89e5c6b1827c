/*
 * Marker interface with no members, used only as a type.
 */
package com.bridalix.arch.channel.protocol

interface OnEventResult
