package com.lorranor.live.sdk.business.event;

/**
 * Posted when another anchor takes over the live, so this one stops pushing.
 */
public class LiveReplaceAnchorEvent {
}
