package com.lorranor.live.sdk.business.event;

/**
 * Posted when a live request answers 777: the live token is no longer valid.
 */
public class LiveTokenValidEvent {
}
