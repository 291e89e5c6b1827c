/*
 * Flutter container, which fixes the type parameter to a String-keyed map.
 */
package com.bridalix.arch.channel.protocol

interface IMXFlutterViewContainer : IMXChannelViewContainer<Map<String, Any>>
